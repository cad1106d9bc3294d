package taldarel.application.dashboard

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldarel.ServerTest
import taldarel.application.main.MainActivity
import taldarel.model.ScheduleEvent
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.serverDateTime
import java.time.Duration
import java.util.Date

/** Drives the signed-in app's screens as a user does: finds what they show and taps it. Client 1's data is under trainer 10. */
abstract class AppScreenTest : ServerTest() {

    /**
     * A getter, so each use asks NetworkProvider for its current client.
     */
    val api: PtdAPI get() = NetworkProvider.ptdApi()

    /**
     * visible() attaches the window, so views lay out and clicks reach them.
     */
    fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().visible()

    /** Moves client 1's seed events to now: the dashboard and the day page show today, and most of the seed's schedule lies in the past. */
    fun moveToToday(vararg ids: Int) = ids.forEach { api.scheduleMoveEvent(10, 1, it, Date().serverDateTime()).execute() }

    /** Client 1's event as the server holds it, null once deleted. */
    fun stored(id: Int): ScheduleEvent? = api.getScheduleEvent(10, 1, id).execute().body()

    /**
     * Depth-first; the first TextView whose whole text equals the text wins.
     */
    fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Taps what shows [text]: the nearest view that takes the click. */
    fun View.tap(text: String) {
        // The text may appear only once the server has answered.
        waitFor { withText(text) != null }
        var view: View = withText(text)!!
        // Climbs to the nearest ancestor with a click listener; if none has one, the cast fails at
        // the root.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Scrolls the list, as a user does, to the row showing [text]. */
    fun RecyclerView.row(text: String): View {
        var row: View? = null
        waitFor {
            // RecyclerView binds only rows on screen, so each position is scrolled to and laid out
            // before its holder is read.
            row = (0 until (adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.withText(text) != null }
            }
            // Retried until the rows with the text have arrived.
            row != null
        }
        return row!!
    }

    /** The latest dialog shown, e.g. a date picker or an alert. */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Picks the date in the date picker just shown, and confirms it. */
    fun pickDate(year: Int, month: Int, day: Int) = (latestDialog() as DatePickerDialog).run {
        // month is zero-based, as in DatePicker.
        updateDate(year, month, day)
        // The positive button runs the picker's listener, as a user's OK does.
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The next activity the app starts. */
    fun FragmentActivity.nextStarted(): Intent {
        var intent: Intent? = null
        // skipping the exact-alarm permission request the app makes when it schedules its event reminders
        waitFor { intent = shadowOf(this).nextStartedActivity?.takeUnless { it.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM }; intent != null }
        return intent!!
    }
}
