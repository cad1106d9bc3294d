/*
 * Runs an interval timer made of alternating work and rest phases repeated for a set number of
 * reps. The setters turn minute and second inputs into totals in seconds. While the timer runs, a
 * Handler ticks once a second and sets `time` from the elapsed clock. Each assignment to `time`
 * works out the phase, the current rep and the seconds left, and reports them through
 * `timeDidChange`. Phase changes are announced through `postTTS`, and reaching the full duration
 * resets the timer and calls `timerComplete`.
 */
package taldarel.application.workout.timer

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WorkoutTimerIntervalsViewModel(val context: Context, private val timeDidChange: (Boolean, Int, Int, Int) -> Unit, private val timerComplete: () -> Unit, private val postTTS: (String) -> Unit) : ViewModel() {

    private var workTotal = 0

    private var restTotal = 0

    private var isResting = false

    private var repsTotal = 0

    /**
     * Every assignment recomputes the state. Example: work 30, rest 10, time 35 gives a rep time
     * of 35 % 40 = 35. That is at least 30, so the timer is resting with 10 − 5 = 5 seconds left,
     * in rep ceil(36/40) = 1.
     */
    var time: Int = 0
        set(value) {
            field = value
            // The phase is updated before the callback so that `isResting` is current when the
            // remaining time is computed.
            setResting(getCurrentRepTime() >= workTotal)
            timeDidChange(
                    isResting,
                    getCurrentRep(),
                    if (isResting) restTotal - (getCurrentRepTime() - workTotal) else workTotal - getCurrentRepTime(),
                    repsTotal
            )
        }

    /**
     * The rep is ceil((time+1)/cycle), capped at `repsTotal`. Time 39 with a 40-second cycle gives
     * rep 1, and time 40 gives rep 2. A zero cycle divides to Infinity, which `toInt` turns into
     * `Int.MAX_VALUE`, so the result becomes `repsTotal`.
     */
    private fun getCurrentRep(): Int {
        val current = Math.ceil((time  + 1).toDouble() / (workTotal + restTotal))
        Log.i("current rep", (time.toDouble() / (workTotal + restTotal)).toString())
        return Math.min(repsTotal, current.toInt())
    }

    private fun getCurrentRepTime(): Int {
        // Returns 0 when the cycle is zero, to avoid a modulo by zero.
        if (workTotal + restTotal == 0) return 0
        return time % (workTotal + restTotal)
    }

    private fun setResting(value: Boolean) {
        if (isResting != value) {
            // A phase change is spoken only while running, and a null `isRunning` counts as
            // stopped.
            if (isRunning.value ?: false) {
                if (value) postTTS("Rest") else postTTS("Work")
            }
        }
        isResting = value
    }

    fun isReady(): Boolean {
        return repsTotal > 0 && (workTotal > 0 || restTotal > 0)
    }

    fun getStartTime(): Int {
        return if (isResting) restTotal else workTotal
    }

    fun getDuration(): Int {
        // Total seconds for all reps, e.g. (30+10)*3 = 120.
        return workTotal * repsTotal + restTotal * repsTotal
    }

    private val _workMins = MutableLiveData<Int>()
    val workMins: LiveData<Int> = _workMins
    private val _workSecs = MutableLiveData<Int>()
    val workSecs: LiveData<Int> = _workSecs
    private val _restMins = MutableLiveData<Int>()
    val restMins: LiveData<Int> = _restMins
    private val _restSecs = MutableLiveData<Int>()
    val restSecs: LiveData<Int> = _restSecs
    private val _reps = MutableLiveData<Int>()
    val reps: LiveData<Int> = _reps

    private val _isRunning = MutableLiveData<Boolean>()

    val isRunning: LiveData<Boolean> = _isRunning

    private var startTimeStamp = 0L
    private var timeRemaining = 0L
    private var handler: Handler = Handler()

    fun setIsRunning(value: Boolean) {
        _isRunning.value = value

        if (value && getDuration() > 0) {
            // A zero `startTimeStamp` marks a fresh start. On resume, the start is moved back by
            // the milliseconds already used: a 120 s duration with 45000 ms left moves it back
            // 75000 ms.
            if (startTimeStamp == 0L) {
                postTTS("Work")
                startTimeStamp = SystemClock.elapsedRealtime()
            } else {
                startTimeStamp = SystemClock.elapsedRealtime() - (getDuration() * 1000 - timeRemaining)
            }
            // The first tick runs at once, and later ticks come one second apart.
            handler.postDelayed(runnable, 0)
        } else {
            handler.removeCallbacks(runnable)
        }
    }

    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Elapsed time comes from the clock, not from counting ticks, so late callbacks do not
            // add drift.
            val currentMilliseconds = SystemClock.elapsedRealtime() - startTimeStamp
            timeRemaining = getDuration() * 1000 - currentMilliseconds
            time = (currentMilliseconds / 1000).toInt()
            if (timeRemaining <= 0) {
                reset()
                postTTS("Finish")
                timerComplete()
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Setting `time` to 0 pushes a fresh display. Clearing `startTimeStamp` makes the next start
     * fresh rather than a resume.
     */
    fun reset() {
        handler.removeCallbacks(runnable)
        time = 0
        startTimeStamp = 0L
        setIsRunning(false)
    }

    fun setWorkMins(value: Int) {
        _workMins.value = value
        // Totals are in seconds, and an unset partner field counts as 0. This is the only setter
        // that also sets `time`, which reruns its setter and `timeDidChange`.
        workTotal = (_workSecs?.value ?: 0) + 60 * value
        time = 0
    }

    fun setWorkSecs(value: Int) {
        _workSecs.value = value
        workTotal = value + 60 * (_workMins?.value ?: 0)
    }

    fun setRestMins(value: Int) {
        _restMins.value = value
        restTotal = (_restSecs?.value ?: 0) + 60 * value
    }

    fun setRestSecs(value: Int) {
        _restSecs.value = value
        restTotal = value + 60 * (_restMins?.value ?: 0)
    }

    fun setReps(value: Int) {
        _reps.value = value
        repsTotal = value
    }

}
