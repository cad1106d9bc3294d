/*
 * Inflates a layout that holds a child NavHostFragment, and once the view exists gives its
 * controller a graph built in code. The graph starts at the programs list, which has one action to
 * the program detail, and both destinations take labels from resources.
 */
package taldarel.application.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.taldarel.R
import taldarel.application.programs.detail.ProgramFragment
import taldarel.application.programs.list.ProgramsFragment

// Hosts the programs navigation graph: the programs list, then a program's workouts.
class ProgramsNavHostFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_programs_nav_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav host sits in the child fragment manager because this fragment's own layout
        // inflates it. The cast assumes the id names a NavHostFragment.
        val navHost = childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_programs) as NavHostFragment
        val navController = navHost.navController
        navController.graph = navController.createGraph(startDestination = R.id.Programs) {
            fragment<ProgramsFragment>(R.id.Programs) {
                // Labels are resolved with getString when the graph is built, on every view
                // creation.
                label = getString(R.string.title_programs)
                action(R.id.action_Programs_to_Program) { destinationId = R.id.Program }
            }
            fragment<ProgramFragment>(R.id.Program) {
                label = getString(R.string.title_program)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProgramsNavHostFragment().apply { arguments = Bundle() }
    }
}
