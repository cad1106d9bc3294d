/*
 * Robolectric tests of DashboardAdapter's swipe handling. swipeRow builds a throwaway
 * AppCompatActivity holding a RecyclerView bound to the adapter, and wires the adapter's check-in
 * and move callbacks into the two recording lists. It then loads one event, sets whether events
 * may be moved, and feeds the list a down, move, move, up gesture. Each test reads the lists
 * afterwards: a right drag must hand the event to the check-in callback, and a left drag with
 * moving disabled must reach neither callback.
 */
package taldarel.application.dashboard

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import taldarel.model.ScheduleEvent

@RunWith(RobolectricTestRunner::class)
class DashboardAdapterSwipeTest {

    /**
     * The only row every swipe acts on; the tests compare it by equality against what the
     * callbacks recorded.
     */
    private val event = ScheduleEvent(7, "Mon Jun 2 2025 9:30:00 AM", "missed", "", "Squats", "Event", "", null)
    /**
     * JUnit builds a new test-class instance for each test, so both recording lists start empty in
     * every test.
     */
    private val checkedIn = mutableListOf<ScheduleEvent>()
    private val moved = mutableListOf<ScheduleEvent>()

    // Drags the first row of a dashboard list by dx and lets go
    private fun swipeRow(canMoveEvents: Boolean, dx: Float) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = DashboardAdapter(activity).apply {
            didToggleCheckin = { checkedIn.add(it) }
            didSelectMoveEvent = { moved.add(it) }
        }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.updateEvents(listOf(event))
        adapter.updateCanMove(canMoveEvents)
        // Draining the main looper runs the pending layout after setContentView and the data and
        // flag updates, so the row exists and list.width is measured before any touch is sent.
        shadowOf(getMainLooper()).idle()

        // All four events share one down time and one event time; only the action and the x
        // position change, and y stays at 20 px near the top, where the first row lies.
        val time = SystemClock.uptimeMillis()
        val x = list.width / 2f
        // If the list were 400 px wide and dx = 150, x would go 200, then 275, then 350, and the
        // finger would lift at 350; the half-way move gives the gesture an intermediate position
        // before the full distance.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + dx / 2,
                MotionEvent.ACTION_MOVE to x + dx, MotionEvent.ACTION_UP to x + dx)) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, 20f, 0))
        }
    }

    @Test
    fun swipingARowRightChecksTheEventIn() {
        swipeRow(canMoveEvents = false, dx = 150f)
        assertEquals(listOf(event), checkedIn)
    }

    @Test
    fun swipingLeftIsRefusedWhenEventsCantBeMoved() {
        swipeRow(canMoveEvents = false, dx = -150f)
        assertTrue(moved.isEmpty() && checkedIn.isEmpty())
    }
}
