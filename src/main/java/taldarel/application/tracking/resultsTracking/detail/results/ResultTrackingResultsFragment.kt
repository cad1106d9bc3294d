/*
 * Shows the current result's records in a list and starts the add and edit flows. Tapping a set
 * asks the view model to edit it, and the add button asks it to add one.
 */
package taldarel.application.tracking.resultsTracking.detail.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentResultTrackingResultsBinding

import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel
import taldarel.coordinators.TrackingCoordinator

class ResultTrackingResultsFragment : Fragment() {
    private lateinit var viewModel: ResultTrackingDetailViewModel
    private lateinit var binding: FragmentResultTrackingResultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.resultTrackingDetailViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_result_tracking_results, container, false)
        binding.resultTrackingResultsList.layoutManager = LinearLayoutManager(context)
        // The edit uses the view model's current result, so while that is null a tap does nothing.
        // The set number passed is the set's own set_number.
        binding.resultTrackingResultsList.adapter = ResultTrackingResultsAdapter { set, date ->
            viewModel.result.value?.let { viewModel.didSelectEditResult(it, set, set.set_number, date) }
        }
        binding.resultTrackingAddResult.setOnClickListener { viewModel.didSelectAddResult() }
        binding.viewModel = viewModel
        // Needed so that LiveData read by the layout keeps the views updated.
        binding.lifecycleOwner = this
        return binding.root
    }
}
