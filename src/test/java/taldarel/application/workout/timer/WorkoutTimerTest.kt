/*
 * Tests the workout timer opened from the button in the strip above a workout's cards. openTimer
 * keeps both the strip and the timer fragment, then selects a tab: 0 is the stopwatch, 1 the
 * countdown, 2 the intervals. The timers run on the main looper, so the tests turn Robolectric's
 * paused looper by hand with run. They read the time from the timer's binding, the phase title
 * from the strip's binding, and the last text spoken by the timer view model's text-to-speech.
 */
package taldarel.application.workout.timer

import android.app.AlertDialog
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutBinding
import com.taldarel.ptd.databinding.FragmentWorkoutTimerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import taldarel.application.workout.WorkoutFragment
import taldarel.application.workout.WorkoutServerTest
import taldarel.coordinators.WorkoutCoordinator
import java.time.Duration

/** The workout timer, opened from the strip above a workout's cards: stopwatch, countdown and intervals, run on the looper. */
class WorkoutTimerTest : WorkoutServerTest() {

    private lateinit var strip: WorkoutFragment
    private lateinit var timer: WorkoutTimerFragment

    private fun openTimer(tab: Int) {
        val workout = startWorkout()
        strip = workout.open(R.id.button_card_view)
        strip.requireView().findViewById<View>(R.id.workout_timer_button).performClick()
        timer = workout.shown()
        timer.requireView().findViewById<TabLayout>(R.id.timer_tabs).getTabAt(tab)!!.select()
    }

    private fun tap(id: Int) {
        // A tab's content may not be laid out right after the tab is selected, so each tap waits
        // for its view first.
        waitFor { timer.requireView().findViewById<View>(id) != null }
        timer.requireView().findViewById<View>(id).performClick()
    }

    /** Taps a time field and picks [value] in its dialog. */
    private fun pick(id: Int, value: Int) {
        tap(id)
        // The time field's dialog holds a NumberPicker as its view; setting its value and pressing
        // OK sets the field.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as NumberPicker).value = value
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle() // the dialog hands its button's click over on the looper
    }

    private fun run(millis: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun time() = DataBindingUtil.findBinding<FragmentWorkoutTimerBinding>(timer.requireView())!!.timerTime.text.toString()

    private fun title() = DataBindingUtil.findBinding<FragmentWorkoutBinding>(strip.requireView())!!.textView16.text.toString()

    private fun spoken() = shadowOf(WorkoutCoordinator.workoutTimerViewModel.tts).lastSpokenText

    @Test
    fun theStopwatchCountsUntilStopped() {
        openTimer(0)
        assertEquals("Stopwatch", title())
        tap(R.id.timer_stopwatch_start)
        // the stopwatch ticks on every turn of the looper, so it is turned by hand
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        // Runs single tasks until the time leaves zero, so the tick that reads the clock advanced
        // by 1500 ms runs without turning the looper further.
        while (WorkoutCoordinator.workoutTimerViewModel.time.value == "00:00.00") shadowOf(getMainLooper()).runOneTask()
        tap(R.id.timer_stopwatch_start)
        // After the second tap stops the stopwatch, 100 ms more must leave the time at 1.5 s.
        run(100)
        // hundredths: a frame may run before the tick
        assertTrue(time(), time().startsWith("00:01.5"))
    }

    @Test
    fun theCountdownSaysWhenUnsetThenCountsDownTheTimePicked() {
        openTimer(1)
        tap(R.id.timer_countdown_start)
        assertEquals("Countdown Timer Not Set", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        pick(R.id.timer_secs, 3)
        tap(R.id.timer_countdown_start)
        // read between the ticks
        run(1500)
        // With 3 s picked, 1.5 s in the display reads 2 s left, since only the tick at 1 s has
        // run.
        assertEquals("00:00:02", time())
        run(2000)
        // At 3.5 s the countdown has passed zero: it speaks "Finish" and the display resets to the
        // 3 s picked.
        assertEquals("Finish", spoken())
        assertEquals("00:00:03", time())
    }

    @Test
    fun intervalsAlternateWorkAndRestForEachRepeat() {
        openTimer(2)
        pick(R.id.timer_work_secs, 3)
        pick(R.id.timer_rest_secs, 2)
        pick(R.id.timer_reps, 2)
        tap(R.id.workout_timer_interval_start)
        // read between the ticks
        run(1500)
        // Work 3 s, rest 2 s, 2 repeats. At 1.5 s the first work shows 2 s; at 4.5 s the first
        // rest shows 1 s; at 6.5 s the second work shows 2 s; by 10.5 s both repeats have run.
        assertEquals("Work 1/2" to "00:02", title() to time())
        run(3000)
        assertEquals("Rest 1/2" to "00:01", title() to time())
        assertEquals("Rest", spoken())
        run(2000)
        assertEquals("Work 2/2" to "00:02", title() to time())
        run(4000)
        assertEquals("Finish", spoken())
    }
}
