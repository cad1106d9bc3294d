/*
 * Shows a stopwatch whose data-bound layout is driven by the `stopwatch` sub-model of the shared
 * timer view model. Start calls `toggleTimer` and Reset calls `resetTimer`. Unlike the intervals
 * screen, the result of `toggleTimer` is ignored here, so no error dialog appears. `binding` must
 * be inflated in `onCreateView` before `onViewCreated` assigns its view model.
 */
package taldarel.application.workout.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.taldarel.R
import taldarel.coordinators.WorkoutCoordinator
import com.taldarel.ptd.databinding.FragmentWorkoutTimerStopwatchBinding

class WorkoutTimerStopwatchFragment(val viewModel: WorkoutTimerViewModel = WorkoutCoordinator.workoutTimerViewModel) : Fragment() {

    private lateinit var binding: FragmentWorkoutTimerStopwatchBinding

    companion object {
        @JvmStatic
        fun newInstance(viewModel: WorkoutTimerViewModel) = WorkoutTimerStopwatchFragment(viewModel).apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_timer_stopwatch, container, false)
        // Making the fragment the lifecycle owner lets bound LiveData refresh the stopwatch
        // display.
        binding.lifecycleOwner = this
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel.stopwatch
        
        requireView().findViewById<Button>(com.taldarel.ptd.R.id.timer_stopwatch_start).setOnClickListener {
            viewModel.toggleTimer()

        }

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.timer_stopwatch_reset).setOnClickListener {
            viewModel.resetTimer()
        }
    }
}
