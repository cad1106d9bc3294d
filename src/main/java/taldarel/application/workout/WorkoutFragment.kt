/*
 * Hosts a pager with the workout's list and card pages under the timer strip, opening on the page
 * passed to newInstance. The timer strip is bound to the coordinator's shared timer view model.
 * Its button opens the timer screen, and its stop/start control toggles that same view model, so
 * the strip and the timer screen show one running timer.
 */
package taldarel.application.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutBinding
import taldarel.coordinators.WorkoutCoordinator

// The list or the cards of a workout, under a strip with the workout timer.
class WorkoutFragment : Fragment() {

    private lateinit var binding: FragmentWorkoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.timerViewModel = WorkoutCoordinator.workoutTimerViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager is used because the pages are fragments nested in this one.
        binding.workoutViewPager.adapter = WorkoutAdapter(childFragmentManager)
        // getInt yields null only when there are no arguments at all, and then PAGE_CARDS applies;
        // newInstance always stores a page.
        binding.workoutViewPager.currentItem = arguments?.getInt(ARG_PAGE) ?: PAGE_CARDS
        binding.workoutTimerButton.setOnClickListener { WorkoutCoordinator.showTimer() }
        binding.workoutTimerStopStart.setOnClickListener { WorkoutCoordinator.workoutTimerViewModel.toggleTimer() }
    }

    companion object {
        const val PAGE_LIST = 0
        const val PAGE_CARDS = 1
        private const val ARG_PAGE = "page"

        @JvmStatic
        fun newInstance(page: Int) = WorkoutFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, page) }
        }
    }
}
