/*
 * Drives the programs tab end to end: it lists the client's programs, searches them, opens a
 * program with its notes, workouts and attachments, starts a workout from either place, and checks
 * that failed fetches leave the loading indicator hidden. The private helpers read the action
 * bar's menu, type into its search view, and run fragment transactions down the whole fragment
 * tree. The failure tests stop the server, or change what it serves, before the fetch they check.
 */
package taldarel.application.programs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.attachments.AttachmentsFragment
import taldarel.application.programs.detail.ProgramFragment
import taldarel.application.programs.list.ProgramsFragment
import taldarel.application.workout.WorkoutServerTest
import taldarel.application.workout.landing.WorkoutLandingFragment
import taldarel.afterLoadingError
import taldarel.coordinators.ProgramsCoordinator
import taldarel.serveChangedSeed
import taldarel.user

/** The programs tab: the client's programs, searched by program or workout, a program's screen, and a workout started from it. */
class ProgramsTest : WorkoutServerTest() {

    /** The action bar's menu item [id], once the screen has put it there. */
    private fun menuItem(id: Int) = main.findViewById<Toolbar>(R.id.action_bar).menu.let { menu ->
        waitFor { menu.findItem(id) != null }
        // The item is looked up again after the wait, so the value returned is the one present
        // once the wait ends.
        menu.findItem(id)
    }

    private fun search(term: String) {
        val item = menuItem(R.id.action_search_dark)
        // The action view is expanded before the query is set; passing false sets the text without
        // submitting it.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(term, false)
    }

    /** Runs the fragment transactions, nested ones too, but not the network's answers. */
    private fun FragmentManager.settle() {
        // This manager's transactions run first, so fragments it has just added exist before their
        // child managers are settled.
        executePendingTransactions()
        // The recursion reaches every nesting depth but only runs transactions, so a fetch still
        // under way can be seen in its loading state.
        fragments.forEach { it.childFragmentManager.settle() }
    }

    @Test
    fun theProgramsAreListedAndSearchedAndAWorkoutFoundOpensWithItsPastResults() {
        val programs = openProgramsTab()
        // The list holds a single program, and its subtitle counts its two workouts.
        assertEquals(listOf("12 Week Strength"), programs.texts(R.id.workout_item_title))
        assertEquals(listOf("2 Workouts"), programs.texts(R.id.workout_item_exercises))

        // A term that matches nothing shows the empty-results view, and its message quotes the
        // term back.
        search("yoga")
        waitFor { main.findViewById<View>(R.id.searchNoResults).visibility == View.VISIBLE }
        assertEquals("Sorry we couldn’t find any results for yoga", main.findViewById<TextView>(R.id.searchNoResultsText).text.toString())

        // The lower-case partial term "body a" still finds "Full Body A", grouped under its
        // program's section.
        search("body a")
        val found = main.list(R.id.programResultsList, 1).getChildAt(0)
        assertEquals("12 Week Strength", found.text(R.id.program_section_heading))
        val workouts = found.findViewById<RecyclerView>(R.id.program_section_workouts)
        // The section's inner list fills after the outer one, so the test waits for its single
        // row.
        waitFor { workouts.childCount == 1 }
        assertEquals(listOf("Full Body A"), workouts.texts(R.id.menuItemTitle))

        workouts.getChildAt(0).performClick()
        // Tapping the workout hands over an intent, which is captured and started here.
        val workout = start(nextWorkoutIntent())
        workout.open(R.id.button_list_view)
        workout.list(R.id.workout_exercises_list, 2).getChildAt(0).findViewById<View>(R.id.workout_exercise_name).performClick()
        // Opening the first exercise from the list view shows its earlier result: one set dated
        // Mon 5 Jan 26.
        assertEquals(listOf("Mon 5 Jan 26  Set 1"), workout.list(R.id.workoutResultsList, 1).texts(R.id.result_item_title))
    }

    @Test
    fun aProgramShowsItsInstructionsWorkoutsAndAttachments() {
        val workouts = openProgram()
        assertEquals("Three sessions a week.", main.findViewById<TextView>(R.id.programNotes).text.toString())
        assertEquals(listOf("Full Body A", "Full Body B"), workouts.texts(R.id.workout_item_title))
        assertEquals(listOf("2 Exercises", "1 Exercise"), workouts.texts(R.id.workout_item_exercises))

        // The attachments action is triggered through the menu only after menuItem has waited for
        // it to appear.
        main.findViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(menuItem(R.id.action_attachments).itemId, 0)
        val attachments = main.shown<AttachmentsFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { attachments.childCount == 1 }
        assertEquals(listOf("Program guide"), attachments.texts(R.id.fileName))
        attachments.getChildAt(0).performClick()
        // Tapping the file starts an outside viewer with its address as data.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://localhost/guide.pdf", opened.action to opened.dataString)
    }

    @Test
    fun aWorkoutStartedFromItsProgramCarriesTheProgramAndNoEvent() {
        // Row 1 is Full Body B, as the landing title below confirms.
        openProgram().getChildAt(1).performClick()
        val intent = nextWorkoutIntent()
        // The intent carries program id 100 and no event data, because the workout was started
        // from a program and not from an event.
        assertEquals(100, intent.extras!!.get("programId"))
        assertNull(intent.extras!!.get("eventData"))
        val landing = start(intent).shown<WorkoutLandingFragment>().requireView()
        assertEquals("Full Body B", landing.text(R.id.workoutTitle))
    }

    @Test
    fun aProgramsFetchReportsItsEndAndAFailedOneHidesItsIndicatorWhetherTheTabIsOpenOrLeft() {
        openProgramsTab()
        val programs = ProgramsCoordinator.getProgramsViewModel()
        // A first fetch succeeds and reports its end through the callback awaited here.
        assertTrue(await { programs.fetchPrograms(it) }.isSuccess)

        // With the server stopped, later fetches fail.
        server.stop()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        tabs.selectedItemId = R.id.navigation_home
        main.supportFragmentManager.settle()
        // the tab opened, then left before its fetch fails
        tabs.selectedItemId = R.id.navigation_programs
        // settle runs only transactions, so the failing fetch is still under way and loading reads
        // VISIBLE.
        main.supportFragmentManager.settle()
        assertEquals(View.VISIBLE, programs.loading.value)
        tabs.selectedItemId = R.id.navigation_home
        main.supportFragmentManager.settle()
        // After the tab is left, the failure still sets loading to GONE, even though no screen is
        // showing it.
        waitFor { programs.loading.value == View.GONE }

        tabs.selectedItemId = R.id.navigation_programs
        // When the tab is opened again after the error, its overlay stays hidden.
        assertEquals(View.GONE, afterLoadingError { main.shown<ProgramsFragment>().requireView().findViewById(R.id.loadingOverlay) })
    }

    @Test
    fun aProgramOrWorkoutThatFailsToLoadHidesItsIndicator() {
        openProgramsTab()
        // the program is gone from the server since the list came
        serveChangedSeed { it.user(1)["data"].asJsonObject.add("programs", JsonArray()) }
        // The search still finds the workout in the list loaded before the change.
        search("body a")
        val workouts = main.list(R.id.programResultsList, 1).getChildAt(0).findViewById<RecyclerView>(R.id.program_section_workouts)
        waitFor { workouts.childCount == 1 }
        // Opening the workout fetches its program, which is now missing, so the indicator shows
        // and then hides on the failure.
        workouts.getChildAt(0).performClick()
        val programs = ProgramsCoordinator.getProgramsViewModel()
        assertEquals(View.VISIBLE, programs.loading.value)
        waitFor { programs.loading.value == View.GONE }

        // Clearing the query brings back the full list, and its program row opens a detail screen
        // whose load also fails.
        search("")
        main.list(R.id.programsList, 1).getChildAt(0).performClick()
        assertEquals(View.GONE, afterLoadingError { main.shown<ProgramFragment>().requireView().findViewById(R.id.loadingOverlay) })
    }
}
