/*
 * Shows the countdown from the shared workout timer view model and lets the user set it. Tapping
 * the hours, minutes or seconds text opens a number-picker dialog, and its Done button writes the
 * chosen value back through the countdown's setters. The layout is data-bound to that countdown,
 * so values set there appear in the view. Start calls toggleTimer and shows an error dialog when
 * it returns false; reset goes straight to the view model.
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
import com.taldarel.ptd.databinding.FragmentWorkoutTimerTimerBinding
import taldarel.coordinators.WorkoutCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

// The countdown timer: hours, minutes and seconds picked by tapping them.
class WorkoutTimerTimerFragment : Fragment() {

    /**
     * Read from WorkoutCoordinator when the fragment is constructed, not each time a view is
     * created.
     */
    private val viewModel: WorkoutTimerViewModel = WorkoutCoordinator.workoutTimerViewModel
    private lateinit var binding: FragmentWorkoutTimerTimerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_timer_timer, container, false)
        // Lets the bound LiveData update the view only while the view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val countdown = viewModel.countdown
        binding.viewModel = countdown
        view.findViewById<TextView>(com.taldarel.ptd.R.id.timer_hours).setOnClickListener {
            // A null value opens the picker at 0. Hours range from 0 to 23, and minutes and
            // seconds below range from 0 to 59.
            pick("Hours", countdown.hours.value ?: 0, 23) { countdown.setHours(it) }
        }
        view.findViewById<TextView>(com.taldarel.ptd.R.id.timer_mins).setOnClickListener {
            pick("Minutes", countdown.mins.value ?: 0, 59) { countdown.setMins(it) }
        }
        view.findViewById<TextView>(com.taldarel.ptd.R.id.timer_secs).setOnClickListener {
            pick("Seconds", countdown.secs.value ?: 0, 59) { countdown.setSecs(it) }
        }
        view.findViewById<Button>(com.taldarel.ptd.R.id.timer_countdown_start).setOnClickListener {
            if (!viewModel.toggleTimer()) {
                ErrorDialog.displayError(requireContext(), ErrorType.CountdownTimer, "OK")
            }
        }
        view.findViewById<Button>(com.taldarel.ptd.R.id.timer_countdown_reset).setOnClickListener {
            viewModel.resetTimer()
        }
    }

    /**
     * The picker is bounded to 0..max and starts at value. Only Done calls done; Cancel just
     * dismisses with no change.
     */
    private fun pick(title: String, value: Int, max: Int, done: (Int) -> Unit) {
        val numberPicker = NumberPicker(context)
        numberPicker.minValue = 0
        numberPicker.maxValue = max
        numberPicker.value = value
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(numberPicker)
            .setPositiveButton("Done") { _, _ -> done(numberPicker.value) }
            .setNeutralButton("Cancel") { _, _ -> }
            .show()
    }
}
