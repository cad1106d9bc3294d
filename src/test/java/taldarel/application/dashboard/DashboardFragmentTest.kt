package taldarel.application.dashboard

import android.app.AlertDialog
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import taldarel.App
import taldarel.InitialActivity
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.dashboard.trainer.TrainerProfileFragment
import taldarel.application.forms.detail.FormFragment
import taldarel.application.main.MainActivity
import taldarel.application.messages.channels.MessengerChannelsFragment
import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.schedule.move.ScheduleClientEventDialogFragment
import taldarel.application.settings.clientSelect.ClientSelectFragment
import taldarel.application.settings.menu.SettingsMenuFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.application.workout.WorkoutActivity
import taldarel.model.Attachment
import taldarel.model.ScheduleEvent
import taldarel.model.User
import taldarel.serveChangedSeed
import taldarel.user
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import java.util.Date
import javax.imageio.ImageIO

/** The client's dashboard: today's events and what each opens, check-in, move, the client's own events; a trainer viewing as a client. */
class DashboardFragmentTest : AppScreenTest() {

    /**
     * Set by openDashboard or viewAsClient before any test touches the screen.
     */
    private lateinit var main: MainActivity
    private val list: RecyclerView get() = main.findViewById(R.id.dashboardListView)
    private val userName: String get() = main.findViewById<TextView>(R.id.userName).text.toString()

    /** Client 1's dashboard with the given seed events moved to today, beside the seed's own today (1 and 8), once it lists them. */
    private fun openDashboard(vararg today: Int): ActivityController<MainActivity> {
        signIn()
        moveToToday(*today)
        return openMain().also { main = it.get() }.also {
            // The wait compares the sorted ids, and distinct drops a seed id asked for again;
            // openDashboard(8, 9) waits for [1, 8, 9].
            waitFor { (list.adapter as DashboardAdapter).scheduleItems.map { it.id }.sorted() == (today.toList() + listOf(1, 8)).distinct().sorted() }
        }
    }

    /** Taps the event's row, then [action] in the event's dialog. */
    private fun eventAction(title: String, action: String) {
        list.row(title).performClick()
        main.shown<ScheduleEventDialogFragment>().requireView().tap(action)
    }

    private fun clientEventOption(title: String, option: String) {
        list.row(title).performClick()
        main.shown<ScheduleClientEventDialogFragment>().requireView().tap(option)
    }

    private fun viewAsClient(trainerId: Int, client: User) {
        // The trainer signs in as their own trainer; viewing-as is stored before MainActivity
        // opens, so it starts in that mode.
        signIn(trainerId, trainerId)
        UserPreferences().trainerViewingAsClient = client
        main = openMain().get()
    }

    @Test
    fun listsTodaysEventsTheUnreadCountAndTheTrainersBioAndReloadsOnResume() {
        val controller = openDashboard()
        list.row("Full Body A")
        list.row("Check-in call")
        // The expected badge is read from the server, so the check follows whatever count the seed
        // holds.
        val unread = api.getUnreadMessageCount().execute().body()!!.count
        waitFor { main.findViewById<TextView>(R.id.msgBadge).text.toString() == unread.toString() }

        main.findViewById<View>(R.id.aboutTrainer).performClick()
        val bio = main.shown<TrainerProfileFragment>().requireView().findViewById<TextView>(R.id.trainer_bio)
        assertEquals("Strength coach with ten years of experience.", bio.text.toString())

        // Added after the dashboard loaded, so only the reload on resume can bring it into the
        // list.
        api.scheduleAddClientEvent(10, 1, Date().serverDateTime(), "Yoga class", "").execute()
        controller.pause().resume()
        list.row("Yoga class")
    }

    @Test
    fun theTrainersBioShowsAgainAfterARotation() {
        val controller = openDashboard()
        main.findViewById<View>(R.id.aboutTrainer).performClick()
        main.shown<TrainerProfileFragment>()
        // After recreate, main still points at the old activity, so the bio is read through
        // controller.get().
        controller.recreate()
        val bio = controller.get().shown<TrainerProfileFragment>().requireView().findViewById<TextView>(R.id.trainer_bio)
        assertEquals("Strength coach with ten years of experience.", bio.text.toString())
    }

    @Test
    fun workoutAndCoachingEventsStartTheirPlayers() {
        openDashboard(1, 4)
        eventAction("Full Body A", "View workout")
        val workout = main.nextStarted()
        assertEquals(WorkoutActivity::class.java.name, workout.component!!.className)
        // The workout screen gets the whole event as the "eventData" extra.
        assertEquals(1, (workout.getSerializableExtra("eventData") as ScheduleEvent).id)

        eventAction("Watch: Squat technique", "Watch video")
        val video = main.nextStarted()
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals("http://localhost/videos/squat.mp4", video.getParcelableExtra<Attachment>("item")!!.url)
    }

    @Test
    fun assessmentFormAndProgressEventsOpenTheirScreens() {
        openDashboard(2, 3, 5)
        eventAction("Fitness Assessment", "Complete assessment")
        assertEquals("Fitness Assessment", main.shown<AssessmentFragment>().requireView().findViewById<Toolbar>(R.id.toolbar).title)

        eventAction("Health Questionnaire", "Complete form")
        assertEquals("Health questionnaire", main.shown<FormFragment>().requireView().findViewById<Toolbar>(R.id.toolbar).title)
        // Pops the form so the next row tap reaches the dashboard list again.
        main.onBackPressedDispatcher.onBackPressed()

        eventAction("Log your progress", "Add progress photos")
        main.shown<ProgressPhotosListFragment>()
        // Progress photos also move the tab bar to tracking.
        assertEquals(R.id.navigation_tracking, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }

    @Test
    fun checkingInFromARowAndFromTheEventDialogIsStored() {
        openDashboard(8, 9)
        list.row("Check-in call").findViewById<View>(R.id.checkin_btn).performClick()
        waitFor { stored(8)!!.checked_in_as == "yes" }
        // A checked-in row draws its title struck through.
        waitFor { list.row("Check-in call").findViewById<TextView>(R.id.schedule_item_title).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 }

        // The dialog's answer is stored as "no", unlike the row's button, which stores "yes".
        eventAction("Rest day", "Checked in: no")
        waitFor { stored(9)!!.checked_in_as == "no" }
    }

    @Test
    fun anEventMovesToTheDatePicked() {
        openDashboard(8)
        eventAction("Check-in call", "Move Event")
        pickDate(2026, Calendar.MARCH, 2)
        waitFor { stored(8)!!.date.startsWith("Mon Mar 2 2026") }
        // Once moved off today, event 8 drops out and only the seed's event 1 is left.
        waitFor { (list.adapter as DashboardAdapter).scheduleItems.map { it.id } == listOf(1) }
    }

    @Test
    fun aClientsOwnEventShowsItsNotesIsDeletedAndMoved() {
        signIn()
        // Added before openDashboard, so id 10 is among the ids it waits for, [1, 7, 8, 10].
        api.scheduleAddClientEvent(10, 1, Date().serverDateTime(), "Swim", "").execute()
        openDashboard(7, 10)
        clientEventOption("Park run", "View Notes")
        assertEquals("Bring trainers", shadowOf(latestDialog() as AlertDialog).message.toString())

        clientEventOption("Swim", "Delete")
        // Deleting must remove the event both on the server and from the list.
        waitFor { stored(10) == null && list.withText("Swim") == null }

        clientEventOption("Park run", "Move Event")
        pickDate(2026, Calendar.MARCH, 2)
        waitFor { stored(7)!!.date.startsWith("Mon Mar 2 2026") }
    }

    @Test
    fun theMessagesAndSettingsButtonsOpenTheirScreens() {
        openDashboard()
        main.findViewById<View>(R.id.settingsButton).performClick()
        main.shown<SettingsMenuFragment>()
        main.findViewById<View>(R.id.messengerButton).performClick()
        main.shown<MessengerChannelsFragment>()
    }

    @Test
    fun aTrainerViewingAsAClientSwitchesClientThenExitsToTheLauncher() {
        viewAsClient(10, User(1, "Casey", "Client", null, null, null))
        main.findViewById<View>(R.id.clientSwitch).performClick()
        main.shown<ClientSelectFragment>().requireView().findViewById<RecyclerView>(R.id.clientsListView).row("Sam Second").performClick()
        waitFor { userName == "Sam Second" }
        // The switch is kept in preferences, not only shown on screen.
        assertEquals(2, UserPreferences().trainerViewingAsClient!!.client_id)

        main.findViewById<View>(R.id.exitClientView).performClick()
        assertEquals(InitialActivity::class.java.name, main.nextStarted().component!!.className)
        // Exiting both starts the launcher and clears the viewing-as client.
        assertNull(UserPreferences().trainerViewingAsClient)
    }

    // The client list, then the switched dashboard, fail to load: each says so and takes its overlay down
    @Test
    fun aClientSwitchOnAFailingNetworkSaysSo() {
        viewAsClient(10, User(1, "Casey", "Client", null, null, null))
        waitFor { userName == "Casey Client" }
        // With the server down, the client list load fails.
        server.stop()
        main.findViewById<View>(R.id.clientSwitch).performClick()
        val select = main.shown<ClientSelectFragment>().requireView()
        waitFor { (latestDialog() as? AlertDialog)?.isShowing == true && select.findViewById<View>(R.id.loadingOverlay).visibility == View.GONE }
        // The same seed is served again, so the load after the dialog's positive button finds the
        // clients.
        serveChangedSeed {}
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val clients = select.findViewById<RecyclerView>(R.id.clientsListView)
        clients.row("Sam Second")
        // Down again, so this time the switched client's dashboard is what fails, and the
        // interlude must come down.
        server.stop()
        clients.row("Sam Second").performClick()
        waitFor { (latestDialog() as? AlertDialog)?.isShowing == true && main.findViewById<View>(R.id.interlude).visibility == View.GONE }
    }

    // The search's one row is bound again: Sam's picture, then Casey, who has none
    @Test
    fun aClientRowWithoutAPictureShowsThePlaceholder() {
        // An 8 by 8 picture written to a temp file and given to client 2 as a file URI.
        val picture = File.createTempFile("sam", ".jpg").apply { deleteOnExit(); ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        serveChangedSeed { it.user(2)["profile"].asJsonObject.addProperty("profile_image", Uri.fromFile(picture).toString()) }
        viewAsClient(10, User(1, "Casey", "Client", null, null, null))
        main.findViewById<View>(R.id.clientSwitch).performClick()
        val select = main.shown<ClientSelectFragment>().requireView()
        // Waits for both clients before searching, so the search works on the full list.
        waitFor { select.findViewById<RecyclerView>(R.id.clientsListView).childCount == 2 }
        val search = select.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search_dark).actionView as SearchView
        search.isIconified = false
        val results = select.findViewById<RecyclerView>(R.id.resultsList)
        val image = { results.getChildAt(0)?.findViewById<ImageView>(R.id.user_profile_image)?.drawable }
        search.setQuery("sam", false)
        waitFor { image() is BitmapDrawable }
        search.setQuery("casey", false)
        waitFor { results.getChildAt(0)?.withText("Casey Client") != null }
        // The row view is reused from Sam's result; a leftover bitmap would fail here.
        assertTrue(image() !is BitmapDrawable)
    }

    @Test
    fun aDashboardRefusedToTheTrainerOffersTheLogout() {
        // Trainer 11 asks for client 2, whom the server refuses with the message checked below.
        viewAsClient(11, User(2, "Sam", "Second", null, null, null))
        waitFor { (latestDialog() as? AlertDialog)?.isShowing == true }
        val refused = latestDialog() as AlertDialog
        assertEquals("User is not trainer or client of trainer.", shadowOf(refused).message.toString())
        // The neutral button logs out: the launcher starts and the stored token is gone.
        refused.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertEquals(InitialActivity::class.java.name, main.nextStarted().component!!.className)
        assertNull(JWTToken(App.appContext).token)
    }
}
