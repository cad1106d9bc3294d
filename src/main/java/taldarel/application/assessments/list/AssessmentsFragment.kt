/*
 * Shows assessments in a ListView. onCreateView takes the view model from AssessmentsCoordinator,
 * observes its loading visibility and assessment list for the view's lifetime, and then starts a
 * fetch. A failed fetch opens an error dialog whose retry runs the fetch again.
 */
package taldarel.application.assessments.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.taldarel.R

import taldarel.coordinators.AssessmentsCoordinator
import taldarel.shared.helpers.longDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay

class AssessmentsFragment : Fragment() {

    private lateinit var viewModel: AssessmentsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = AssessmentsCoordinator.getAssessmentsViewModel()
        val view = inflater.inflate(R.layout.fragment_assessments, container, false)
        val list = view.findViewById<ListView>(com.taldarel.ptd.R.id.list)
        val loadingOverlay = view.findViewById<LoadingOverlay>(com.taldarel.ptd.R.id.loadingOverlay)

        viewModel.loading.observe(viewLifecycleOwner) { loadingOverlay.visibility = it }
        // Each new list rebuilds the adapter and the click handler together, so a tapped position
        // always indexes the list on screen. Each row shows the name, a line break, then the
        // long-form date.
        viewModel.assessments.observe(viewLifecycleOwner) { assessments ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, assessments.map { it.name + "\n" + it.date.longDate() })
            list.setOnItemClickListener { _, _, position, _ -> viewModel.showAssessment(assessments[position]) }
        }
        fetchAssessments()
        return view
    }

    private fun fetchAssessments() {
        viewModel.fetchAssessments { result ->
            if (result.isFailure) {
                // The dialog is shown only while the fragment is attached to an activity. A retry
                // can fail again and reopen the dialog, with no limit.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchAssessments() } }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = AssessmentsFragment()
    }
}
