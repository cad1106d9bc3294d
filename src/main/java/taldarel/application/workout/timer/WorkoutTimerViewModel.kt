/*
 * Drives one workout screen that switches between stopwatch, countdown and interval modes, each
 * backed by its own child view model. Every child reports ticks through updateTime, which stores
 * the value for the current mode and publishes it formatted as time. title and isRunning are
 * LiveData for the view. Countdown and interval children speak prompts through a shared
 * TextToSpeech engine created in init.
 */
package taldarel.application.workout.timer

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Locale

import taldarel.shared.helpers.intervalFormat
import taldarel.shared.helpers.stopwatchFormat
import taldarel.shared.helpers.timerFormat

class WorkoutTimerViewModel(val context: Context): ViewModel(), TextToSpeech.OnInitListener {
    val stopwatch = WorkoutTimerStopwatchViewModel(timeDidChange = { updateTime(it) })

    val countdown = WorkoutTimerCountdownViewModel(
        context,
        timeDidChange = { updateTime(it) },
        stateDidChange = { _isRunning.value = false },
        ttsDidChange = { tts.speak(it, TextToSpeech.QUEUE_FLUSH, null, "") }
    )

    /**
     * Interval ticks also set the title: resting on rep 2 of 5 gives "Rest 2/5". Completion, like
     * a countdown state change, only clears the running flag.
     */
    val intervals = WorkoutTimerIntervalsViewModel(
        context,
        timeDidChange = { isResting, rep, time, totalSets -> _title.value = "${if (isResting) { "Rest" } else { "Work" }} $rep/$totalSets"; updateTime(time) },
        timerComplete = { _isRunning.value = false },
        postTTS = { tts.speak(it, TextToSpeech.QUEUE_FLUSH, null, "") }
    )

    /**
     * Last value per mode, so switching modes redisplays where that mode left off.
     */
    private var stopwatchTime = 0
    private var countdownTime = 0
    private var intervalsTime = 0

    private val _time = MutableLiveData<String>()
    val time: LiveData<String> = _time

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    var viewState: ViewState = ViewState.Stopwatch
        set(value) {
            // stopTimer runs before field changes, so it pauses the mode being left, not the one
            // being entered.
            if (field != value) { this.stopTimer() }

            field = value

            when (field) {
                ViewState.Stopwatch -> {
                    _title.value = "Stopwatch"
                    updateTime(stopwatchTime)
                }
                ViewState.Timer -> {
                    _title.value = "Timer"
                    updateTime(countdownTime)
                }
                ViewState.Intervals -> {
                    _title.value = "Intervals"
                    updateTime(intervalsTime)
                }
            }
        }

    private val _isRunning = MutableLiveData<Boolean>()
    val isRunning: LiveData<Boolean> = _isRunning

    var tts: TextToSpeech

    init {
        // The field already holds Stopwatch, so this skips stopTimer and only sets the title and
        // shows the stored stopwatch time of 0.
        viewState = ViewState.Stopwatch
        _isRunning.value = false
        tts = TextToSpeech(context, this)
    }

    /**
     * Called by the engine once it is ready; an unsupported UK voice or a failed start is only
     * logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale.UK)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }

        }
        else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    /**
     * Stores into whichever slot matches the current viewState and formats with that mode's
     * formatter.
     */
    fun updateTime(timeInterval: Int) {
        when (viewState) {
            ViewState.Stopwatch -> {
                stopwatchTime = timeInterval
                _time.value = stopwatchFormat(timeInterval)
            }
            ViewState.Timer -> {
                countdownTime = timeInterval
                _time.value = timerFormat(timeInterval)
            }
            ViewState.Intervals -> {
                intervalsTime = timeInterval
                _time.value = intervalFormat(timeInterval)
            }
        }
    }

    /**
     * Returns false and changes nothing when the countdown or interval child is not ready; the
     * stopwatch can always toggle. The child is told the new state before isRunning is flipped to
     * match.
     */
    fun toggleTimer(): Boolean {
        if ((viewState == ViewState.Intervals && intervals.isReady()) || (viewState == ViewState.Timer && countdown.isReady()) || viewState == ViewState.Stopwatch) {
            val isRunning = _isRunning.value ?: return true

            when (viewState) {
                ViewState.Stopwatch -> stopwatch.setIsRunning(!isRunning)
                ViewState.Timer -> countdown.setIsRunning(!isRunning)
                ViewState.Intervals -> intervals.setIsRunning(!isRunning)
            }
            _isRunning.value = !isRunning
            return true
        } else {
            return false
        }
    }

    fun resetTimer() {
        // The running flag is cleared before the child resets. The stopwatch's reset removes its
        // callback but does not touch its own isRunning.
        _isRunning.value = false

        when (viewState) {
            ViewState.Stopwatch -> stopwatch.reset()
            ViewState.Timer -> countdown.reset()
            ViewState.Intervals -> intervals.reset()
        }
    }

    fun stopTimer() {
        _isRunning.value = false

        when (viewState) {
            ViewState.Stopwatch -> stopwatch.setIsRunning(false)
            ViewState.Timer -> countdown.setIsRunning(false)
            ViewState.Intervals -> intervals.setIsRunning(false)
        }
    }

    enum class ViewState { Stopwatch, Timer, Intervals }
}
