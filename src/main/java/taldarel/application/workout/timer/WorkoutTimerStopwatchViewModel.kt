/*
 * Measures elapsed stopwatch time by re-posting a runnable on a Handler and reporting each tick
 * through timeDidChange in hundredths of a second. setIsRunning starts or pauses the ticks, reset
 * clears them, and a startTime of zero marks a fresh start.
 */
package taldarel.application.workout.timer

import android.os.Handler
import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WorkoutTimerStopwatchViewModel(
    private val timeDidChange: (time: Int) -> Unit
) : ViewModel() {
    private var handler: Handler = Handler()
    private var startTime: Long = 0
    private var millisecondTime: Long = 0
    private var time: Int = 0

    private val _isRunning = MutableLiveData<Boolean>()
    val isRunning: LiveData<Boolean> = _isRunning

    private val runnable = object : Runnable {
        override fun run() {
            millisecondTime = SystemClock.uptimeMillis() - startTime
            // Time is reported in hundredths of a second
            setTime((millisecondTime / 10).toInt())
            // A zero delay re-queues the tick at once, so it keeps running until removeCallbacks.
            handler.postDelayed(this, 0)
        }
    }

    private fun setTime(value: Int) {
        time = value
        timeDidChange(value)
    }

    fun reset() {
        handler.removeCallbacks(runnable)

        this.setTime(0)
        startTime = 0
    }

    fun setIsRunning(value: Boolean) {
        _isRunning.value = value

        if (value) {
            if (startTime == 0.toLong()) {
                startTime = SystemClock.uptimeMillis()
            } else {
                // Resuming shifts the start back by the time already counted: with 1500 ms
                // counted, startTime = now - 1500, so the next tick reports 150 and continues.
                startTime = SystemClock.uptimeMillis() - millisecondTime
            }

            handler.postDelayed(runnable, 0)
        } else {
            handler.removeCallbacks(runnable)
        }
    }
}
