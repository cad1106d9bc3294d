/*
 * Tests MainActivity's tab bar and the trainer checks it runs when it opens. Each test signs in
 * against the test server, sometimes after serveChangedSeed has edited the server's seed data, and
 * opens MainActivity fully set up and visible. The tests cover each tab showing its fragment class
 * in mainContainer, a client whose stored trainer is no longer theirs picking another from
 * TrainerSelectFragment, a client without trainers getting a NoAccessClientFragment they cannot
 * dismiss, and a trainer whose enabled tabs follow the permissions of the client they are viewing
 * as.
 */
package taldarel.application.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import taldarel.ServerTest
import taldarel.application.authentication.access.NoAccessClientFragment
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.dashboard.trainer.TrainerProfileFragment
import taldarel.application.guides.menu.GuidesMenuFragment
import taldarel.application.programs.ProgramsNavHostFragment
import taldarel.application.schedule.ScheduleFragment
import taldarel.application.settings.trainerSelect.TrainerSelectFragment
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.coordinators.DashboardCoordinator
import taldarel.model.User
import taldarel.model.UserPermissions
import taldarel.serveChangedSeed
import taldarel.store.UserPreferences
import taldarel.user

/** The tab bar: each tab opens its section in the main container; on resume the session's trainers are checked. */
class MainActivityTest : ServerTest() {

    /**
     * Each call builds a new activity; no controller is kept, because no test here recreates.
     */
    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

    @Test
    fun eachTabOpensItsSection() {
        signIn()
        val main = openMain()
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // mapOf keeps insertion order, so the tabs are selected in the order written and home is
        // selected last.
        mapOf(R.id.navigation_coaching to GuidesMenuFragment::class.java, R.id.navigation_programs to ProgramsNavHostFragment::class.java,
            R.id.navigation_tracking to TrackingMenuFragment::class.java, R.id.navigation_schedule to ScheduleFragment::class.java,
            R.id.navigation_home to DashboardFragment::class.java).forEach { (tab, section) ->
            tabs.selectedItemId = tab
            // The container holds whichever section was shown last, so the check needs both the
            // right class and a created view; == true turns a missing fragment into false.
            waitFor { main.supportFragmentManager.findFragmentById(R.id.mainContainer)?.let { section.isInstance(it) && it.view != null } == true }
        }
    }

    @Test
    fun aClientWhoseTrainerIsNoLongerTheirsPicksAnotherAndTheDashboardReloads() {
        // Gives user 11's trainer a bio in the seed, which must appear once trainer 11 is chosen.
        serveChangedSeed { it.user(11)["trainer"].asJsonObject.addProperty("about", "Robin coaches runners.") }
        // The session names trainer 12, which is not offered in the trainer list, so MainActivity
        // opens the trainer picker.
        signIn(trainerId = 12)
        val main = openMain()
        val trainers = main.shown<TrainerSelectFragment>().requireView().findViewById<RecyclerView>(R.id.trainers_list_view)
        waitFor { trainers.childCount == 2 }
        // The two offered trainers appear in this order.
        assertEquals(listOf("Taylor Trainer", "Robin Coach"), (0..1).map { trainers.getChildAt(it).findViewById<TextView>(R.id.user_name).text.toString() })

        // Tapping the second row stores trainer 11 as selectedTrainer; the dashboard view model
        // then reloads and shows that trainer's bio.
        trainers.getChildAt(1).performClick()
        assertEquals(11, UserPreferences().selectedTrainer!!.trainer_id)
        waitFor { DashboardCoordinator.dashboardViewModel.aboutTrainer.value == "Robin coaches runners." }
        main.shown<DashboardFragment>().requireView().findViewById<View>(R.id.aboutTrainer).performClick()
        assertEquals("Robin coaches runners.", main.shown<TrainerProfileFragment>().requireView().findViewById<TextView>(R.id.trainer_bio).text)
    }

    @Test
    fun aClientWithNoTrainerLeftGetsTheNoAccessScreen() {
        // Replaces user 2's trainers with an empty array in the seed.
        serveChangedSeed { it.user(2).add("trainers", JsonArray()) }
        signIn(userId = 2)
        val main = openMain()
        // The no-access screen must not be cancelable, so the client cannot dismiss it and reach
        // the tabs.
        assertEquals(false, main.shown<NoAccessClientFragment>().isCancelable)
    }

    @Test
    fun aTrainerHasOnlyTheDashboardTabUntilViewingAsAClientThenTheTabsTheClientMayUse() {
        signIn(userId = 10, trainerId = 10)
        val tabs = openMain().findViewById<BottomNavigationView>(R.id.nav_view).menu
        // A lambda, so each call reads the menu items' current enabled flags and the state can be
        // polled.
        val enabled = { (0 until tabs.size()).map { tabs.getItem(it).isEnabled } }
        // A trainer on their own starts with only the first of the five items enabled.
        assertEquals(listOf(true, false, false, false, false), enabled())

        val access = UserPermissions(has_programs = true, has_assessments = true, has_forms = true, has_tracking = false, has_coaching = false, tracking = null, coaching = null)
        // Setting the viewed client in preferences must update the tabs while the activity stays
        // open, hence the wait on item 2.
        UserPreferences().trainerViewingAsClient = User(2, "Sam", "Second", null, access, null)
        waitFor { enabled()[2] }
        // With programs, assessments and forms granted and tracking and coaching refused, items 2
        // and 4 become enabled alongside item 0.
        assertEquals(listOf(true, false, true, false, true), enabled())
    }
}
