package taldarel.coordinators

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import taldarel.App
import taldarel.ServerTest
import taldarel.application.authentication.access.NoAccessClientFragment
import taldarel.application.authentication.access.NoAccessTrainerFragment
import taldarel.application.authentication.trainer.TrainerIntroductionFragment
import taldarel.application.onboarding.trainer.OnboardingTrainerFragment
import taldarel.application.settings.trainerSelect.TrainerSelectFragment
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/** Sign-in through AuthenticationCoordinator, hosted as AuthenticationActivity hosts it. */
class AuthenticationCoordinatorTest : ServerTest() {

    private var completed = false

    private val activity: AppCompatActivity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(com.taldarel.R.style.AppTheme) }.setup().get().apply {
            setContentView(com.taldarel.R.layout.activity_authentication)
            AuthenticationCoordinator.loginComplete = { completed = true }
            AuthenticationCoordinator.start(this)
        }
    }

    private fun logIn(email: String, password: String) {
        waitFor { activity.findViewById<View>(R.id.login) != null }
        activity.findViewById<EditText>(R.id.username).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.login).performClick()
    }

    private inline fun <reified T : Fragment> shown(): T {
        waitFor { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun dialogTitle(): String {
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        return shadowOf(dialog).title.toString()
    }

    @Test
    fun aClientWithOneTrainerIsSignedIn() {
        logIn("second.client@example.com", "second-pass")
        waitFor { completed }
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

        trainers.getChildAt(1).performClick()
        waitFor { completed }
        assertEquals(11, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun leavingTheTrainerChoiceTakesTheFirstAndCompletesSignIn() {
        logIn("client@example.com", "client-pass")
        val toolbar = shown<TrainerSelectFragment>().requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        waitFor { completed }
        assertEquals(10, UserPreferences().selectedTrainer!!.trainer_id)
    }

    @Test
    fun aFailedSignInSaysWhyAndClearsThePassword() {
        logIn("client@example.com", "wrong")
        assertEquals("Login Failed", dialogTitle())
        assertEquals("", activity.findViewById<EditText>(R.id.password).text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun aClientWithoutSubscriptionIsToldSo() {
        logIn("lapsed@example.com", "lapsed-pass")
        assertEquals("Invalid Subscription", dialogTitle())
    }

    @Test
    fun anEmptyEmailOrPasswordFailsSignIn() {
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
        shown<NoAccessTrainerFragment>().requireView().findViewById<View>(R.id.log_out_btn).performClick()
        waitFor { JWTToken(App.appContext).token == null }
        assertNull(UserPreferences().currentUser)
        assertTrue(!completed)
    }

    // Shown as TabBarCoordinator shows it to a client whose trainers give no access
    @Test
    fun aClientWithNoAccessIsToldSo() {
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
        intro.onDismiss = { dismissed = true }
        shown<TrainerIntroductionFragment>().requireView().findViewById<View>(R.id.close).performClick()
        waitFor { dismissed }
    }
}
