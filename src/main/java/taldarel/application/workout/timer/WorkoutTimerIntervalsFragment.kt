/*
 * Lets the user set up and control an interval timer. Tapping any of the five value labels opens a
 * number-picker dialog seeded from the matching LiveData on `viewModel.intervals`, and "Done"
 * writes the picked number back through that object's setters. The Start button calls
 * `toggleTimer` and shows an error dialog when it returns false, and Reset calls `resetTimer`.
 * `onCreateView` must inflate `binding` before `onViewCreated` can assign its view model.
 */
package taldarel.application.workout.timer

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.taldarel.R
import taldarel.coordinators.WorkoutCoordinator
import com.taldarel.ptd.databinding.FragmentWorkoutTimerIntervalsBinding
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

/**
 * With no argument, the constructor takes the shared view model from `WorkoutCoordinator`;
 * `newInstance` passes one in explicitly.
 */
class WorkoutTimerIntervalsFragment(val viewModel: WorkoutTimerViewModel = WorkoutCoordinator.workoutTimerViewModel) : Fragment() {

    private lateinit var binding: FragmentWorkoutTimerIntervalsBinding

    private lateinit var workMinsLabel: TextView
    private lateinit var workSecsLabel: TextView
    private lateinit var restMinsLabel: TextView
    private lateinit var restSecsLabel: TextView
    private lateinit var repsLabel: TextView

    /**
     * Tells the shared picker dialog which intervals setter its "Done" button must call.
     */
    enum class IntervalField {
        WorkMins, WorkSecs, RestMins, RestSecs, Reps
    }

    companion object {
        @JvmStatic
        fun newInstance(viewModel: WorkoutTimerViewModel) = WorkoutTimerIntervalsFragment(viewModel).apply {
            // The bundle stays empty because the view model arrives through the constructor, not
            // through arguments.
            arguments = Bundle()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_timer_intervals, container, false)
        // Making the fragment the lifecycle owner lets the LiveData bound in the layout refresh
        // the labels whenever it changes.
        binding.lifecycleOwner = this
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout binds only to the intervals sub-model, so the labels show its LiveData
        // values.
        binding.viewModel = viewModel.intervals

        workMinsLabel = requireView().findViewById(com.taldarel.ptd.R.id.timer_work_mins)
        workSecsLabel = requireView().findViewById(com.taldarel.ptd.R.id.timer_work_secs)
        restMinsLabel = requireView().findViewById(com.taldarel.ptd.R.id.timer_rest_mins)
        restSecsLabel = requireView().findViewById(com.taldarel.ptd.R.id.timer_rest_secs)
        repsLabel = requireView().findViewById(com.taldarel.ptd.R.id.timer_reps)

        workMinsLabel.setOnClickListener {
            // A LiveData that was never set is null, so the picker starts at 0.
            displayNumPickerDialog("Work Minutes", viewModel.intervals.workMins.value ?: 0, IntervalField.WorkMins)
        }

        workSecsLabel.setOnClickListener {
            displayNumPickerDialog("Work Seconds", viewModel.intervals.workSecs.value ?: 0, IntervalField.WorkSecs)
        }

        restMinsLabel.setOnClickListener {
            displayNumPickerDialog("Rest Minutes", viewModel.intervals.restMins.value ?: 0, IntervalField.RestMins)
        }
        restSecsLabel.setOnClickListener {
            displayNumPickerDialog("Rest Seconds", viewModel.intervals.restSecs.value ?: 0, IntervalField.RestSecs)
        }
        repsLabel.setOnClickListener {
            displayNumPickerDialog("Repeat", viewModel.intervals.reps.value ?: 0, IntervalField.Reps)
        }

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.workout_timer_interval_start).setOnClickListener {
            // A false result from `toggleTimer` triggers the interval-timer error dialog instead
            // of starting.
            if (!viewModel.toggleTimer()) {
                ErrorDialog.displayError(requireContext(), ErrorType.IntervalTimer, "OK")
            }
        }

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.workout_timer_interval_reset).setOnClickListener {
            viewModel.resetTimer()
        }
    }

    private fun displayNumPickerDialog(title: String, value: Int, field: IntervalField) {
        val numberPicker = NumberPicker(context)
        numberPicker.minValue = 0
        // All five fields share this 0–59 range, so reps are also capped at 59.
        numberPicker.maxValue = 59
        numberPicker.value = value

        val alert = AlertDialog.Builder(context).let {
            it.setTitle(title)
            it.setView(numberPicker)
            // "Done" reads the picker's current value and routes it by field. For example, picking
            // 30 for WorkSecs while WorkMins is 1 gives a work total of 90 seconds in the
            // intervals model.
            it.setPositiveButton("Done") { _, _ ->
                when (field) {
                    IntervalField.WorkMins -> viewModel.intervals.setWorkMins(numberPicker.value)
                    IntervalField.WorkSecs -> viewModel.intervals.setWorkSecs(numberPicker.value)
                    IntervalField.RestMins -> viewModel.intervals.setRestMins(numberPicker.value)
                    IntervalField.RestSecs -> viewModel.intervals.setRestSecs(numberPicker.value)
                    IntervalField.Reps -> viewModel.intervals.setReps(numberPicker.value)
                }
            }
            // "Cancel" only dismisses the dialog and leaves the stored value unchanged.
            it.setNeutralButton("Cancel") { _, _ -> }
            it.create()
        }
        alert.show()
    }
}
