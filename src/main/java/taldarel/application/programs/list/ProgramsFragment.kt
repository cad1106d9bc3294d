/*
 * Lists programs and, while a search term is typed in the toolbar, swaps the list for workout
 * search results. Each keystroke passes the term to both the search adapter and the view model and
 * flips which list is visible. Selecting a program or a result goes to the view model. Programs
 * are fetched with each new view, with a retry dialog on failure.
 */
package taldarel.application.programs.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentProgramsBinding
import taldarel.coordinators.ProgramsCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ProgramsFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var viewModel: ProgramsViewModel
    private lateinit var binding: FragmentProgramsBinding
    /**
     * Kept as a field because each query change updates its term.
     */
    private lateinit var searchAdapter: ProgramsSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ProgramsCoordinator.getProgramsViewModel()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_programs, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = ProgramsAdapter(requireContext())
        adapter.didSelect = { viewModel.didSelectProgram(it) }
        binding.programsList.layoutManager = LinearLayoutManager(context)
        binding.programsList.adapter = adapter

        searchAdapter = ProgramsSearchAdapter(requireContext())
        searchAdapter.didSelect = { workout, program -> viewModel.selectWorkout(workout, program) }
        binding.programResultsList.layoutManager = LinearLayoutManager(context)
        binding.programResultsList.adapter = searchAdapter
        // Results stay hidden until the first non-empty term.
        binding.programResultsList.visibility = View.GONE

        binding.viewModel = viewModel
        fetchPrograms()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_action, menu)
        (menu.findItem(R.id.action_search_dark).actionView as SearchView).setOnQueryTextListener(this)
    }

    /**
     * A null query counts as empty. For example, typing "leg" hides the program list and shows
     * results, and clearing it back to "" restores the list.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        val term = query ?: ""
        searchAdapter.searchTerm = term
        viewModel.search(term)
        binding.programsList.visibility = if (term.isEmpty()) View.VISIBLE else View.GONE
        binding.programResultsList.visibility = if (term.isEmpty()) View.GONE else View.VISIBLE
        return true
    }

    /**
     * Consumed with nothing more to do, since the search already ran on each change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    private fun fetchPrograms() {
        viewModel.fetchPrograms {
            // A failure offers a retry that calls this method again; success needs nothing here.
            if (it.isFailure) {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchPrograms() } }
            }
        }
    }
}
