/*
 * Signs users in through AuthenticationActivity against the test server and checks where
 * AuthenticationCoordinator leads: trainer choice, trainer onboarding, no-access screens, or
 * completion. The activity is built lazily on first use. At that point it wraps the coordinator's
 * loginComplete, so the completed flag records sign-in while the earlier callback still runs.
 * Tests type credentials with logIn, wait for fragments with shown, and read the outcome from the
 * stored token and UserPreferences. Some recreate the controller to check state across a rotation,
 * and two stop the server mid-flow by listening to shared preferences.
 */
package taldarel.coordinators

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import me.pushy.sdk.Pushy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import taldarel.App
import taldarel.InitialActivity
import taldarel.ServerTest
import taldarel.back
import taldarel.searchAndPickClient
import taldarel.started
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.authentication.access.NoAccessClientFragment
import taldarel.application.authentication.access.NoAccessTrainerFragment
import taldarel.application.authentication.trainer.TrainerIntroductionFragment
import taldarel.application.authentication.password.ForgotPasswordFragment
import taldarel.application.onboarding.trainer.OnboardingTrainerFragment
import taldarel.application.settings.clientSelect.ClientSelectFragment
import taldarel.application.settings.trainerSelect.TrainerSelectFragment
import taldarel.server.PushyServer
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/** Sign-in through AuthenticationCoordinator in AuthenticationActivity. */
class AuthenticationCoordinatorTest : ServerTest() {

    /**
     * Set only by the wrapped loginComplete; tests that expect no completion assert it stays
     * false.
     */
    private var completed = false

    /**
     * Calling recreate on this controller rotates the activity, after which controller.get()
     * returns the new instance rather than the lazily stored one.
     */
    private val controller by lazy { Robolectric.buildActivity(AuthenticationActivity::class.java).setup() }

    /**
     * The earlier callback is captured before being replaced, so calling it keeps the normal
     * completion path after the flag is set.
     */
    private val activity: AuthenticationActivity by lazy {
        controller.get().also {
            val signedIn = AuthenticationCoordinator.loginComplete
            AuthenticationCoordinator.loginComplete = { completed = true; signedIn() }
        }
    }

    private fun logIn(email: String, password: String) {
        waitFor { activity.findViewById<View>(R.id.login) != null }
        activity.findViewById<EditText>(R.id.username).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.login).performClick()
    }

    /**
     * Waits until a fragment of type T has a view, then requires exactly one; single throws if two
     * are attached.
     */
    private inline fun <reified T : Fragment> shown(): T {
        waitFor { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so a local
     * listener could be collected before the key is written.
     */
    private var networkDown: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /** Logs in, and takes the network down the moment the app stores [key] (the token after the login, the profile after its fetch), before its next call goes out. */
    private fun logInThenLoseTheNetworkOnceStored(key: String) {
        // Stopping the server inside the listener lets every request up to that write succeed and
        // makes the next one fail.
        networkDown = SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key) server.stop() }
        PreferenceManager.getDefaultSharedPreferences(App.appContext).registerOnSharedPreferenceChangeListener(networkDown)
        logIn("second.client@example.com", "second-pass")
    }

    private fun dialogTitle(): String {
        // Dialogs appear after a network answer arrives, so this waits for one before reading its
        // title.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        return shadowOf(dialog).title.toString()
    }

    @Test
    fun aClientWithOneTrainerIsSignedIn() {
        logIn("second.client@example.com", "second-pass")
        waitFor { completed }
        // The user id comes from the stored token, the name and trainer from UserPreferences; a
        // client with one trainer skips the choice.
        assertEquals(2, JWTToken(App.appContext).userId)
        assertEquals("Sam Second", UserPreferences().currentUser!!.fullname)
        assertEquals(10, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun aClientWithTwoTrainersPicksOne() {
        logIn("client@example.com", "client-pass")
        val trainers = shown<TrainerSelectFragment>().requireView().findViewById<RecyclerView>(R.id.trainers_list_view)
        waitFor { trainers.childCount == 2 }
        assertEquals("Robin Coach", trainers.getChildAt(1).findViewById<TextView>(R.id.user_name).text)

        // Picking the second row must store that trainer, not the first.
        trainers.getChildAt(1).performClick()
        waitFor { completed }
        assertEquals(11, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun leavingTheTrainerChoiceTakesTheFirstAndCompletesSignIn() {
        logIn("client@example.com", "client-pass")
        // Backing out of the choice still completes sign-in, storing the first trainer, id 10.
        shown<TrainerSelectFragment>().requireView().back()
        waitFor { completed }
        assertEquals(10, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun aFailedSignInSaysWhyAndClearsThePassword() {
        logIn("client@example.com", "wrong")
        assertEquals("Login Failed", dialogTitle())
        // A failed login empties the password field and sets the loading indicator to INVISIBLE
        // rather than GONE.
        assertEquals("", activity.findViewById<EditText>(R.id.password).text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun aProfileThatFailsToLoadAfterLoginSaysSo() {
        // The token is stored, then the server stops before the profile fetch, so no current user
        // is ever stored.
        logInThenLoseTheNetworkOnceStored("ptd.jwt")
        assertEquals("Error", dialogTitle())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.loading).visibility)
        assertNull(UserPreferences().currentUser)
    }

    @Test
    fun trainersThatFailToLoadAfterLoginSaySo() {
        // With the profile stored, the server stops before the trainers' fetch: the user remains,
        // but sign-in never completes.
        logInThenLoseTheNetworkOnceStored("ptd.user")
        assertEquals("Error", dialogTitle())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.loading).visibility)
        assertEquals("Sam Second", UserPreferences().currentUser!!.fullname)
        assertTrue(!completed)
    }

    @Test
    fun theTrainerChoiceShowsAgainAfterARotationAndCompletesSignIn() {
        logIn("client@example.com", "client-pass")
        shown<TrainerSelectFragment>()
        // After recreate, the choice must show again in the new activity and still finish, by
        // starting InitialActivity.
        controller.recreate()
        val trainers = controller.get().shown<TrainerSelectFragment>().requireView().findViewById<RecyclerView>(R.id.trainers_list_view)
        waitFor { trainers.childCount == 2 }
        trainers.getChildAt(1).performClick()
        started(controller.get(), InitialActivity::class.java)
        assertEquals(11, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun aClientWithoutSubscriptionIsToldSo() {
        logIn("lapsed@example.com", "lapsed-pass")
        assertEquals("Invalid Subscription", dialogTitle())
    }

    @Test
    fun anEmptyEmailOrPasswordFailsSignIn() {
        // Empty fields fail with the same title as wrong credentials, and sign-in does not
        // complete.
        logIn("", "")
        assertEquals("Login Failed", dialogTitle())
        assertTrue(!completed)
    }

    @Test
    fun aTrainerSeesTheOnboardingThenIsSignedInAsTheirTrainerRecord() {
        logIn("trainer@example.com", "trainer-pass")
        shown<OnboardingTrainerFragment>().requireView().findViewById<View>(R.id.get_started).performClick()
        waitFor { completed }
        assertEquals(10, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun aTrainerWithNoTrainerRecordHasNoAccessAndLogsOut() {
        logIn("new.trainer@example.com", "new-trainer-pass")
        shown<OnboardingTrainerFragment>().requireView().findViewById<View>(R.id.get_started).performClick()
        // Without a trainer record, onboarding leads to NoAccessTrainerFragment; its log out
        // clears the token and the user and leaves sign-in incomplete.
        shown<NoAccessTrainerFragment>().requireView().findViewById<View>(R.id.log_out_btn).performClick()
        waitFor { JWTToken(App.appContext).token == null }
        assertNull(UserPreferences().currentUser)
        assertTrue(!completed)
    }

    @Test
    fun theTrainerOnboardingKeepsItsPagesAfterARotation() {
        logIn("trainer@example.com", "trainer-pass")
        shown<OnboardingTrainerFragment>()
        controller.recreate()
        assertEquals(View.GONE, controller.get().shown<OnboardingTrainerFragment>().requireView().findViewById<View>(R.id.welcome).visibility)
    }

    @Test
    fun theNoAccessScreenStillLogsOutAfterARotation() {
        logIn("new.trainer@example.com", "new-trainer-pass")
        shown<OnboardingTrainerFragment>().requireView().findViewById<View>(R.id.get_started).performClick()
        shown<NoAccessTrainerFragment>()
        controller.recreate()
        controller.get().shown<NoAccessTrainerFragment>().requireView().findViewById<View>(R.id.log_out_btn).performClick()
        waitFor { JWTToken(App.appContext).token == null }
    }

    // Shown as TabBarCoordinator shows it to a client whose trainers give no access
    @Test
    fun aClientWithNoAccessIsToldSo() {
        // Shown directly in the activity rather than reached through sign-in; every child of its
        // root is read as a TextView.
        NoAccessClientFragment().show(activity.supportFragmentManager.beginTransaction(), "NoAccessClient")
        val dialog = shown<NoAccessClientFragment>().requireView() as ViewGroup
        val texts = (0 until dialog.childCount).map { (dialog.getChildAt(it) as TextView).text.toString() }
        assertTrue(texts.any { it.startsWith("Sorry, your trainer has turned off your access") })
    }

    // Shown as the settings and messenger screens show it to a trainer, who closes it
    @Test
    fun theTrainerIntroductionReportsItsDismissal() {
        var dismissed = false
        val intro = TrainerIntroductionFragment()
        intro.show(activity.supportFragmentManager.beginTransaction().addToBackStack(null), "trainerIntro")
        // Assigned after show but before close is tapped, so the callback is in place when the
        // dismissal runs.
        intro.onDismiss = { dismissed = true }
        shown<TrainerIntroductionFragment>().requireView().findViewById<View>(R.id.close).performClick()
        waitFor { dismissed }
    }

    @Test
    fun aForgottenPasswordIsSentAndTheScreenSaysToCheckTheMail() {
        val screen = forgotPassword("client@example.com")
        waitFor { screen.findViewById<Toolbar>(R.id.toolbar).title == "Check your mail" }
        assertTrue(screen.findViewById<TextView>(R.id.intro).text.startsWith("We just sent you an email"))
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.usernameContainer).visibility)
    }

    @Test
    fun aForgottenPasswordScreenClosedBeforeTheAnswerOpensAgain() {
        forgotPassword("client@example.com").back()
        // Runs the pending pop, so the reset screen is really gone before its answer comes in.
        activity.supportFragmentManager.executePendingTransactions()
        val closed = System.currentTimeMillis()
        // the answer comes in once it is closed; a second later the button takes a tap again
        waitFor { System.currentTimeMillis() - closed > 1000 }
        // The reopened screen must still reach the sent state for its own request.
        val screen = forgotPassword("client@example.com")
        waitFor { screen.findViewById<Toolbar>(R.id.toolbar).title == "Check your mail" }
    }

    @Test
    fun aPasswordResetForAnUnknownEmailSaysUserNotFound() {
        forgotPassword("nobody@example.com")
        // For an unknown email, the server's answer shows as the dialog's message.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("User not found.", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message.toString())
    }

    // A trainer views the app as a client: the choice lists and searches their clients and stores the one picked
    @Test
    fun aTrainerPicksTheClientToViewAs() {
        // Signs in as trainer 10 before the activity is built, so the client choice runs with a
        // trainer's session.
        signIn(userId = 10, trainerId = 10)
        // Reading activity forces the lazy build, which wraps loginComplete before
        // showClientSelect runs.
        activity.run { AuthenticationCoordinator.showClientSelect() }
        searchAndPickClient(shown<ClientSelectFragment>().requireView(), "second")
        waitFor { completed }
        // Picking completes sign-in and stores client 2 as trainerViewingAsClient.
        assertEquals(2, UserPreferences().trainerViewingAsClient!!.client_id)
    }

    @Test
    fun aSignedInDeviceRegistersForPushesWithTheServer() {
        // Pushy is pointed at a local PushyServer and given the permissions its registration
        // needs; after login, the same device token must reach both that server and the app's
        // server for user 2.
        val pushy = PushyServer().start()
        Pushy.setEnterpriseConfig(pushy.url, null, App.appContext)
        shadowOf(App.appContext as Application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED)
        logIn("second.client@example.com", "second-pass")
        waitFor { pushy.devices.isNotEmpty() && server.notificationToken(2) != null }
        assertEquals(pushy.devices.keys.single(), server.notificationToken(2))
        pushy.stop()
    }

    /**
     * Waits for the login screen's forgot-password button, opens the reset screen, types the email
     * and sends it. Returns the screen's view so tests can read its state.
     */
    private fun forgotPassword(email: String): View {
        waitFor { activity.findViewById<View>(R.id.forgotPasswordBtn) != null }
        activity.findViewById<View>(R.id.forgotPasswordBtn).performClick()
        val screen = shown<ForgotPasswordFragment>().requireView()
        screen.findViewById<EditText>(R.id.username).setText(email)
        screen.findViewById<View>(R.id.sendPassword).performClick()
        return screen
    }
}
