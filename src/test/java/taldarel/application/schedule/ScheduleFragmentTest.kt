/*
 * Tests the schedule tab's day and week pages, the dialogs their events open, adding the client's
 * own event, and how dialogs and the add form behave when the activity is recreated. openSchedule
 * signs in, passes the given numbers to moveToToday, builds the main activity while keeping its
 * controller, and selects the schedule tab. rotate recreates the activity through that controller
 * and then rereads main, because every later lookup must go to the new activity. The day property
 * looks up the list again on each read.
 */
package taldarel.application.schedule

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.dashboard.AppScreenTest
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.forms.detail.FormFragment
import taldarel.application.main.MainActivity
import taldarel.application.schedule.add.ScheduleAddEventFragment
import taldarel.application.schedule.day.ScheduleDayFragment
import taldarel.application.schedule.move.ScheduleClientEventDialogFragment
import taldarel.application.schedule.week.ScheduleWeekFragment
import taldarel.back

/** The schedule tab: the day and week pages and their events' actions; adding the client's own event. */
class ScheduleFragmentTest : AppScreenTest() {

    private lateinit var main: MainActivity
    /**
     * Kept so that rotate can recreate this same activity and pick up its replacement.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter, not a stored value, so after a rotation or a tab change it finds the list
     * in whichever ScheduleDayFragment is showing.
     */
    private val day: RecyclerView get() = main.shown<ScheduleDayFragment>().requireView().findViewById(R.id.scheduleDayListView)

    private fun openSchedule(vararg today: Int): View {
        signIn()
        moveToToday(*today)
        // also stores the controller before get() hands back the activity.
        main = openMain().also { controller = it }.get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_schedule
        return main.shown<ScheduleFragment>().requireView()
    }

    /**
     * Taps the event's title in its row, then taps the named action in the event dialog that
     * opens.
     */
    private fun eventAction(row: View, title: String, action: String) {
        row.tap(title)
        main.shown<ScheduleEventDialogFragment>().requireView().tap(action)
    }

    /** The device turned: the activity and its fragments saved and made anew. */
    private fun rotate() {
        controller.recreate()
        // recreate destroys the old activity, so main must point at the new one before any lookup.
        main = controller.get()
    }

    /**
     * Waits for the Title row, types into the input beside its label, and saves from the form's
     * toolbar.
     */
    private fun ScheduleAddEventFragment.saveTitled(title: String) {
        val form = requireView()
        waitFor { form.withText("Title") != null }
        ((form.withText("Title")!!.parent as ViewGroup).getChildAt(1) as EditText).setText(title)
        form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
    }

    @Test
    fun theDayAndWeekPagesListTheEventsAndOpenThem() {
        openSchedule(3)
        // The questionnaire's dialog offers Complete form, which opens the form screen under the
        // form's own title.
        eventAction(day.row("Health Questionnaire"), "Health Questionnaire", "Complete form")
        assertEquals("Health questionnaire", main.shown<FormFragment>().requireView().findViewById<Toolbar>(R.id.toolbar).title)
        main.onBackPressedDispatcher.onBackPressed()

        // Tab index 1 switches to the week page.
        main.shown<ScheduleFragment>().requireView().findViewById<TabLayout>(R.id.scheduleTabs).getTabAt(1)!!.select()
        val week = main.shown<ScheduleWeekFragment>().requireView().findViewById<RecyclerView>(R.id.scheduleWeekListView)
        // The week list must show the heading row for Wednesday 7 Jan.
        week.row("Wednesday 7 Jan")
        eventAction(week.row("Fitness Assessment"), "Fitness Assessment", "Complete assessment")
        assertEquals("Fitness Assessment", main.shown<AssessmentFragment>().requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun anOwnEventWithoutATitleIsRefusedThenOneIsSavedAndListed() {
        openSchedule().findViewById<View>(R.id.addEvent).performClick()
        val form = main.shown<ScheduleAddEventFragment>().requireView()
        val save = { form.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0) }
        waitFor { form.withText("Title") != null }
        val title = (form.withText("Title")!!.parent as ViewGroup).getChildAt(1) as EditText
        // Saving with an empty Title sets a required error on the input instead of saving.
        save()
        assertEquals("This field is required.", title.error)

        title.setText("Swim")
        save()
        // The save is confirmed by reading the schedule straight from the server, before the day
        // list is checked for the new row.
        waitFor { api.getScheduleLite(10, 1).execute().body()!!.events.any { it.title == "Swim" } }
        day.row("Swim")
    }

    @Test
    fun anEventsDialogClosesOnRotationAndTheScreenUnderItStillWorks() {
        openSchedule(3, 7)
        day.row("Health Questionnaire").tap("Health Questionnaire")
        main.shown<ScheduleEventDialogFragment>()
        rotate()
        // Recreation dismisses the event dialog, and the wait confirms that no instance of it is
        // left among main's fragments.
        waitFor { main.supportFragmentManager.all().none { it is ScheduleEventDialogFragment } }
        // After the recreation, the day list still opens dialogs and their actions still work.
        eventAction(day.row("Health Questionnaire"), "Health Questionnaire", "Complete form")
        main.shown<FormFragment>()

        // a client's own event, from the dashboard
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        val dashboard = { main.shown<DashboardFragment>().requireView().findViewById<RecyclerView>(R.id.dashboardListView) }
        // The client's own event opens its own dialog type, which the recreation must also
        // dismiss.
        dashboard().row("Park run").performClick()
        main.shown<ScheduleClientEventDialogFragment>()
        rotate()
        waitFor { main.supportFragmentManager.all().none { it is ScheduleClientEventDialogFragment } }
        dashboard().row("Park run").performClick()
        main.shown<ScheduleClientEventDialogFragment>()
    }

    @Test
    fun theAddEventFormComesBackAfterRotationAndASaveOutlivesTheFormClosedBeforeItsAnswer() {
        openSchedule().findViewById<View>(R.id.addEvent).performClick()
        main.shown<ScheduleAddEventFragment>()
        rotate()
        // The add form survives recreation and, found again on the new activity, can still save.
        main.shown<ScheduleAddEventFragment>().saveTitled("Swim")
        day.row("Swim")

        main.shown<ScheduleFragment>().requireView().findViewById<View>(R.id.addEvent).performClick()
        val form = main.shown<ScheduleAddEventFragment>()
        form.saveTitled("Run")
        // closed from its back arrow before the answer comes
        form.requireView().back()
        main.supportFragmentManager.executePendingTransactions()
        // The form closed before its save answered must not lose the event: once the save
        // completes, the row appears.
        day.row("Run")
    }
}
