package taldarel.application.workout

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import taldarel.ServerTest
import taldarel.application.main.MainActivity
import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.workout.landing.WorkoutLandingFragment
import taldarel.application.workout.results.add.WorkoutResultAddFragment
import taldarel.model.ExerciseResult
import taldarel.networking.NetworkProvider

/** A client's workouts, reached as the client does: MainActivity's programs tab or dashboard, then the WorkoutActivity the app starts.
 *  On a phone's screen: a workout's card holds a video, its buttons and the results of each column. */
@Config(qualifiers = "w411dp-h891dp")
abstract class WorkoutServerTest : ServerTest() {

    /**
     * Set by startMain. The helpers below read it, so startMain must run first.
     */
    lateinit var main: MainActivity

    fun startMain(): MainActivity {
        signIn()
        // signIn runs first, so MainActivity starts signed in. visible() attaches the window so
        // views lay out and take clicks.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        return main
    }

    /** The programs tab, once it lists the seed's program. */
    fun openProgramsTab(): RecyclerView {
        startMain().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_programs
        return main.list(R.id.programsList, 1)
    }

    /** The seed program's workouts, opened from the programs tab. */
    fun openProgram(): RecyclerView {
        openProgramsTab().getChildAt(0).performClick()
        return main.list(R.id.workoutsList, 2)
    }

    /** The seed program's first workout, started from the program's screen. */
    fun startWorkout(): WorkoutActivity {
        openProgram().getChildAt(0).performClick()
        return start(nextWorkoutIntent())
    }

    /** The seed's workout event on the dashboard (the seed dates it today, beside a check-in call). */
    fun dashboardWorkoutRow(): View {
        startMain()
        return workoutRow()
    }

    /** The workout event's row among the dashboard's two events of today. */
    fun workoutRow(): View {
        val list = main.list(R.id.dashboardListView, 2)
        // single() throws if no row, or more than one row, shows the workout's name.
        return (0 until list.childCount).map { list.getChildAt(it) }.single { row -> row.views().any { it is TextView && it.text.toString() == "Full Body A" } }
    }

    /** Taps the event's dashboard row, then its "View workout": the Intent the app fires. */
    fun viewWorkoutFromDashboard(row: View = dashboardWorkoutRow()): Intent {
        row.performClick()
        main.shown<ScheduleEventDialogFragment>().requireView().withText("View workout").performClick()
        return nextWorkoutIntent()
    }

    /** The Intent the app fires to start a workout (past the exact-alarm settings the notifications ask for). */
    fun nextWorkoutIntent(): Intent {
        var intent: Intent? = null
        // Each nextStartedActivity call takes one started Intent. Intents with no component, such
        // as the exact-alarm settings, are taken and passed over until the workout's own Intent
        // comes.
        waitFor { shadowOf(main).nextStartedActivity?.also { intent = it } != null && intent!!.component != null }
        assertEquals(WorkoutActivity::class.java.name, intent!!.component!!.className)
        return intent!!
    }

    fun start(intent: Intent): WorkoutActivity = Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().visible().get()

    /** The landing's Overview, List view or Card view tapped. */
    fun WorkoutActivity.open(button: Int): WorkoutFragment {
        shown<WorkoutLandingFragment>().requireView().findViewById<View>(button).performClick()
        return shown()
    }

    /** The workout's cards, from the landing's Card view (or Overview). */
    fun WorkoutActivity.cards(button: Int = R.id.button_card_view): RecyclerView {
        open(button)
        // Each card fills the phone-sized screen, so only one card is laid out at a time.
        return list(R.id.workout_cards_view, 1)
    }

    /** The card at [position], swiped to. */
    fun RecyclerView.card(position: Int): View {
        // The layout happens later on the looper. The holder stays null until the position is laid
        // out.
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun FragmentActivity.list(id: Int, rows: Int): RecyclerView {
        // childCount counts laid-out rows, not adapter items. This waits until exactly [rows] rows
        // are on screen, so a list longer than the screen would never match.
        waitFor { findViewById<RecyclerView>(id)?.childCount == rows }
        return findViewById(id)
    }

    /**
     * The view itself first, then every descendant, depth first.
     */
    fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).views() } } ?: listOf())

    /** The text of view [id] in each row of a list. */
    fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).text(id) }

    /** The view showing [text], once it is laid out. */
    fun View.withText(text: String): TextView {
        waitFor { views().any { it is TextView && it.text.toString() == text } }
        // If several views show the text, the first in that order is taken.
        return views().filterIsInstance<TextView>().first { it.text.toString() == text }
    }

    /** The input of a form's field: its row holds the title, then the input. */
    fun Fragment.field(title: String): EditText {
        val rows = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.childCount > 0 }
        // Each row must be a ViewGroup with the title TextView at 0 and the EditText at 1. Only
        // rows already laid out are searched.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }.first { (it.getChildAt(0) as TextView).text == title }
        return row.getChildAt(1) as EditText
    }

    /** Taps the form's Save and waits until the form closes. */
    fun Fragment.save() {
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // The form is removed only once the save succeeds; isAdded turns false then.
        waitFor { !isAdded }
    }

    /** Opens the add-result form with [open], types [values] by field title and saves. */
    fun WorkoutActivity.addSet(open: View, values: Map<String, String> = mapOf()) {
        open.performClick()
        val form = shown<WorkoutResultAddFragment>()
        values.forEach { (title, value) -> form.field(title).setText(value) }
        form.save()
    }

    /** The results the server holds for an exercise of the seed program. */
    fun storedResults(exerciseId: Int): ExerciseResult =
        NetworkProvider.ptdApi().getProgram(10, 1, 100).execute().body()!!.results[exerciseId.toString()]!!
}
