/*
 * Shows the client's tracked results as a list bound to a view model taken from
 * TrackingCoordinator, and loads them once the view is ready. onCreate picks up the shared view
 * model and asks for an options menu. onCreateView binds the layout and wires the list adapter to
 * the view model's selection callback. onViewCreated sets the action bar title and up arrow, then
 * starts the fetch. A failed fetch opens an error dialog whose retry runs the same fetch again,
 * and the up arrow goes to the activity's back handling.
 */
package taldarel.application.tracking.resultsTracking.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentResultsTrackingListBinding

import taldarel.coordinators.TrackingCoordinator
import taldarel.model.TrackingMenuItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ResultsTrackingListFragment : Fragment() {
    private lateinit var viewModel: ResultsTrackingListViewModel
    private lateinit var binding: FragmentResultsTrackingListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance comes from the coordinator rather than a ViewModelProvider, so it is shared
        // with whatever else the coordinator hands it to.
        viewModel = TrackingCoordinator.resultsTrackingListViewModel
        // Without this, onOptionsItemSelected would not receive taps on the up arrow enabled in
        // onViewCreated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_results_tracking_list, container, false)
        binding.resultsTrackingList.layoutManager = LinearLayoutManager(context)
        // Taps on a row go straight to the view model's didSelectResult callback.
        binding.resultsTrackingList.adapter = ResultsTrackingListAdapter(viewModel.didSelectResult)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = TrackingMenuItem.ResultTracking.title
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        fetchItems()
    }

    private fun fetchItems() {
        viewModel.fetchItems {
            // Only failure is handled here. The dialog is skipped when the fragment has no
            // activity, and its retry action runs fetchItems again with no limit on retries.
            it.onFailure { activity?.let { a -> ErrorDialog.displayError(a, ErrorType.Loading) { fetchItems() } } }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id of the up arrow shown in the action bar.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ResultsTrackingListFragment().apply { arguments = Bundle() }
    }
}
