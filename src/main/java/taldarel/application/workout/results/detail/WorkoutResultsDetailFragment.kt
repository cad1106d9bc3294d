/*
 * Shows one exercise's past results using the coordinator's shared WorkoutResultsViewModel, which
 * the list and chart pages inside the pager also read. onCreateView binds the layout and attaches
 * the two-page adapter to the pager through the child fragment manager. It then links the tabs to
 * the pager and sets up the toolbar with the exercise name, a back action and the settings menu.
 */
package taldarel.application.workout.results.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutResultsDetailBinding
import taldarel.coordinators.WorkoutCoordinator

// An exercise's past results: a list and a chart on tabs.
class WorkoutResultsDetailFragment : Fragment() {

    private lateinit var viewModel: WorkoutResultsViewModel
    private lateinit var binding: FragmentWorkoutResultsDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WorkoutCoordinator.workoutResultsViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_results_detail, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.workoutResultsPager.adapter = WorkoutResultsDetailAdapter(childFragmentManager)
        // The tab titles come from the adapter's getPageTitle.
        binding.resultsTabs.setupWithViewPager(binding.workoutResultsPager)
        binding.toolbar.title = viewModel.title
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.settings_action)
        // Any menu item click opens the result options for this view model and is reported as
        // handled.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.didSelectResultOptions(viewModel)
            true
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = WorkoutResultsDetailFragment().apply { arguments = Bundle() }
    }
}
