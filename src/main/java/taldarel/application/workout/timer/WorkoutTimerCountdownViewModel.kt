/*
 * Counts down from an hours, minutes and seconds setting and reports the seconds left through
 * callbacks. Starting sets an end time on the elapsed-realtime clock, and a main-thread handler
 * checks it every 200 ms, so the count does not drift with how often the handler runs. Pausing
 * keeps the seconds left, so a restart resumes from them. Reaching zero resets the timer, reports
 * "Finish" to the speech callback and signals a state change. Changing any of the three fields
 * also resets the countdown.
 */
package taldarel.application.workout.timer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WorkoutTimerCountdownViewModel(
    val context: Context,
    private val timeDidChange: (Int) -> Unit,
    private val stateDidChange: () -> Unit,
    private val ttsDidChange: (String) -> Unit
) : ViewModel() {

    private val _hours = MutableLiveData<Int>().apply { value = 0 }
    val hours: LiveData<Int> = _hours
    private val _mins = MutableLiveData<Int>().apply { value = 0 }
    val mins: LiveData<Int> = _mins
    private val _secs = MutableLiveData<Int>().apply { value = 0 }
    val secs: LiveData<Int> = _secs

    private val _isRunning = MutableLiveData<Boolean>()
    val isRunning: LiveData<Boolean> = _isRunning

    private val handler = Handler(Looper.getMainLooper())
    private var endTimeStamp = 0L
    private var remaining = 0

    /**
     * For example, 1 hour, 2 minutes and 5 seconds give 3725.
     */
    private val total: Int
        get() = (_hours.value ?: 0) * 3600 + (_mins.value ?: 0) * 60 + (_secs.value ?: 0)

    private val runnable = object : Runnable {
        override fun run() {
            // Rounds up to whole seconds, so 2001 ms left shows 3 and only a true zero ends the
            // count.
            remaining = ((endTimeStamp - SystemClock.elapsedRealtime() + 999) / 1000).toInt().coerceAtLeast(0)
            timeDidChange(remaining)
            if (remaining == 0) {
                reset()
                ttsDidChange("Finish")
                stateDidChange()
            } else {
                handler.postDelayed(this, 200)
            }
        }
    }

    fun isReady(): Boolean = total > 0

    fun setIsRunning(value: Boolean) {
        _isRunning.value = value
        // Removing pending runs first keeps a second start from polling twice.
        handler.removeCallbacks(runnable)
        if (value) {
            // After a reset or at the first start, the count begins again from total.
            if (remaining == 0) remaining = total
            endTimeStamp = SystemClock.elapsedRealtime() + remaining * 1000L
            handler.post(runnable)
        }
    }

    fun reset() {
        handler.removeCallbacks(runnable)
        _isRunning.value = false
        remaining = 0
        timeDidChange(total)
    }

    fun setHours(value: Int) { _hours.value = value; reset() }

    fun setMins(value: Int) { _mins.value = value; reset() }

    fun setSecs(value: Int) { _secs.value = value; reset() }
}
