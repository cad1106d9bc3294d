/*
 * Shows one program's workouts, and adds an attachments menu item only when the program has
 * attachments. The fetch starts with each new view, and the binding displays the result. Each
 * change to the view model's program rebuilds the menu, so the item appears or goes. Selecting a
 * workout or the item is handed to the view model.
 */
package taldarel.application.programs.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentProgramBinding
import taldarel.coordinators.ProgramsCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ProgramFragment : Fragment() {

    private lateinit var viewModel: ProgramViewModel
    private lateinit var binding: FragmentProgramBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ProgramsCoordinator.getProgramViewModel()
        // Without this call, onCreateOptionsMenu is never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_program, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ProgramAdapter()
        adapter.didSelect = { viewModel.didSelectWorkout(it) }
        binding.workoutsList.layoutManager = LinearLayoutManager(context)
        binding.workoutsList.adapter = adapter
        binding.viewModel = viewModel
        // Each new program value invalidates the menu, which reruns onCreateOptionsMenu against
        // that value.
        viewModel.program.observe(viewLifecycleOwner) { requireActivity().invalidateOptionsMenu() }
        fetchProgram()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No item is added while the program is unloaded, has null attachments, or has an empty
        // list.
        if (viewModel.program.value?.attachments?.isNotEmpty() == true) {
            menu.add(Menu.NONE, R.id.action_attachments, Menu.NONE, R.string.attachments)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_attachments) {
            // A tap with no program loaded is still consumed and does nothing.
            viewModel.program.value?.let { viewModel.didSelectAttachments(it.attachments) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun fetchProgram() {
        viewModel.fetchProgram {
            // Success needs nothing here; a failure offers a retry that fetches again.
            if (it.isFailure) {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchProgram() } }
            }
        }
    }
}
