/*
 * Drives the habits screens from the list to a habit's scheduled days and checks days in with each
 * row's yes and no buttons. After each tap the test polls the stored habit through storedCheckIns
 * until it matches, so the checks follow what was stored and not just the screen. The last checks
 * read which drawable each button's background was created from.
 */
package taldarel.application.tracking.habits

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.tracking.TrackingTest
import taldarel.application.tracking.habits.detail.HabitDetailFragment
import taldarel.application.tracking.habits.list.HabitsListFragment
import taldarel.model.TrackingMenuItem

/** Habits: the list, a habit's scheduled days, each checked in as done or not. */
class HabitsTest : TrackingTest() {

    /**
     * Returns the single stored habit's check-ins in event order. The checks below show that index
     * 0 belongs to the first day row on screen.
     */
    private fun storedCheckIns() = stored { getHabits(10, 1) }.single().scheduled_events.map { it.checked_in_as }

    @Test
    fun aHabitsDaysAreCheckedInAsDoneAndNotDone() {
        val habits = open<HabitsListFragment>(TrackingMenuItem.Habits).requireView() as RecyclerView
        assertEquals(listOf("Walk 10,000 steps", "Next: Tue 6 Jan 26"), texts(habits.rows(1)[0]))
        habits.getChildAt(0).performClick()

        val days = shown<HabitDetailFragment>().requireView().findViewById<RecyclerView>(R.id.habitScheduleListView)
        assertEquals("Walk 10,000 steps", main.supportActionBar!!.title)
        assertEquals(listOf("Mon 5 Jan 26", "Tue 6 Jan 26"), days.rows(2).map { it.text(R.id.habitEventDate) })
        days.getChildAt(1).findViewById<View>(R.id.habitEventYes).performClick()
        // Only the second row is tapped, yet both become yes, so the first day is already stored
        // as yes before this step.
        waitFor { storedCheckIns() == listOf("yes", "yes") }
        days.getChildAt(0).findViewById<View>(R.id.habitEventNo).performClick()
        // Tapping No on the first row changes only index 0, which ties row order to stored event
        // order.
        waitFor { storedCheckIns() == listOf("no", "yes") }
        // Each day shows the state it was checked in as
        fun shows(row: Int, button: Int) = shadowOf(days.getChildAt(row).findViewById<View>(button).background).createdFromResId
        // The background is waited for because it changes after the tap. Then the first row's Yes
        // must be off and the second row's Yes on.
        waitFor { shows(0, R.id.habitEventNo) == R.drawable.checkin_no }
        assertEquals(listOf(R.drawable.checkin_off, R.drawable.checkin_on), listOf(shows(0, R.id.habitEventYes), shows(1, R.id.habitEventYes)))
    }
}
