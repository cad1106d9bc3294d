/*
 * Tests the settings menu that a signed-in client reaches from the dashboard. It covers changing
 * the profile image from the camera or the library, the permissions those options ask for, the
 * reminder lead time and the alarm it moves, feedback, the privacy page, and logging out.
 * openSettings builds a visible main activity, waits for the stored user, and taps the dashboard's
 * settings button. The photo tests grant permissions to the application first, pick an option
 * through editImage, and hand back a result with pickPhoto or a direct receiveResult; the failure
 * tests stop the server before the upload or send.
 */
package taldarel.application.settings.menu

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.taldarel.R
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import taldarel.App
import taldarel.InitialActivity
import taldarel.ServerTest
import taldarel.errorShown
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.main.MainActivity
import taldarel.application.settings.appReview.AppFeedbackFragment
import taldarel.application.settings.privacy.PrivacyPolicyFragment
import taldarel.serveFutureEvent
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.SavingOverlay
import taldarel.started
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/** The settings menu, opened by a signed-in client from the dashboard's settings button. */
class SettingsMenuFragmentTest : ServerTest() {

    private lateinit var main: MainActivity

    private fun openSettings(): View {
        signIn()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The current user is awaited before the tap, so the menu opens with the client's name
        // available.
        waitFor { UserPreferences().currentUser != null }
        main.shown<DashboardFragment>().requireView().findViewById<View>(R.id.settingsButton).performClick()
        return main.shown<SettingsMenuFragment>().requireView()
    }

    /** Taps the profile image, then Take Photo (0) or Choose from Library (1). */
    private fun editImage(settings: View, item: Int) {
        settings.findViewById<View>(R.id.profile_image).performClick()
        // The item index picks from the latest alert dialog, which is the one the image tap
        // opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
    }

    /** The photo the library hands back to the app. */
    private fun pickPhoto(): File {
        // A real 8 by 8 RGB JPEG is written so that the uploaded bytes can be compared later, and
        // deleteOnExit removes it after the run.
        val picked = File.createTempFile("photo", ".jpg").apply { deleteOnExit(); ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        // The result answers the request the activity last started for a result, with the file's
        // URI as its data.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        return picked
    }


    @Test
    fun aProfileImagePickedIsUploadedAndShown() {
        // The permission is granted first so that the tap goes on to the picker; the never-asked
        // test shows that a request is made otherwise.
        shadowOf(App.appContext as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val settings = openSettings()
        assertEquals("Casey Client", settings.findViewById<TextView>(R.id.settings_name).text)
        val image = settings.findViewById<ImageView>(R.id.profile_image)
        editImage(settings, 1)
        val picked = pickPhoto()

        // Once the image shows a bitmap, the URL stored on the current user serves exactly the
        // picked file's bytes.
        waitFor { image.drawable is BitmapDrawable }
        assertArrayEquals(picked.readBytes(), URL(UserPreferences().currentUser!!.profile_image).readBytes())
    }

    @Test
    fun aProfileImageThatFailsToUploadSaysSo() {
        shadowOf(App.appContext as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        editImage(openSettings(), 1)
        server.stop()
        // With the server stopped the upload fails, so a saving error shows and the view model's
        // loading ends as GONE.
        pickPhoto()
        errorShown(ErrorType.Saving)
        assertEquals(View.GONE, main.shown<SettingsMenuFragment>().viewModel.loading.value)
    }

    @Test
    fun aPermissionNeverAskedIsRequested() {
        val settings = openSettings()
        editImage(settings, 0)
        // With no permission granted, each option requests just its own single permission: the
        // camera for item 0 and media images for item 1.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        editImage(settings, 1)
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun aCameraThatReturnsNoPhotoLeavesTheImageAsItWas() {
        shadowOf(App.appContext as Application).grantPermissions(Manifest.permission.CAMERA)
        editImage(openSettings(), 0)
        // The camera answers OK but with no data intent.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        main.shown<SettingsMenuFragment>()
        // The screen stays open and the stored user's profile image stays null.
        assertNull(UserPreferences().currentUser!!.profile_image)
    }

    @Test
    fun theReminderLeadTimeChosenMovesTheAlarm() {
        val eventTime = serveFutureEvent("Evening run")
        // Exact alarms are permitted so that the scheduled alarm can be read.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val settings = openSettings()
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // Before any change, the single alarm fires at the event time itself.
        assertEquals(eventTime, alarms.scheduledAlarms.single().triggerAtTime)

        settings.findViewById<View>(R.id.alert_container).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 5, 5)
        // Item 5 of the lead-time list is the one labelled 1 hour before.
        assertEquals("1 hour before", settings.findViewById<TextView>(R.id.alert_selected).text)
        // The alarm moves to 3 600 000 ms, one hour, before the event, and singleOrNull also
        // checks that the old alarm is gone.
        waitFor { alarms.scheduledAlarms.singleOrNull()?.triggerAtTime == eventTime - 3600_000 }
    }

    @Test
    fun appFeedbackTypedAndSentReachesTheServer() {
        openSettings().findViewById<View>(R.id.feedback_container).performClick()
        val feedback = main.shown<AppFeedbackFragment>().requireView()
        feedback.findViewById<EditText>(R.id.feedback_input).setText("The timer is great")
        feedback.findViewById<View>(R.id.add_feedback_submit).performClick()
        waitFor { server.appRatings().isNotEmpty() }
        // The typed text reaches the server as the feedback field of a single app rating.
        assertEquals("The timer is great", server.appRatings().single()["feedback"])
    }

    @Test
    fun feedbackThatFailsToSendSaysSo() {
        openSettings().findViewById<View>(R.id.feedback_container).performClick()
        val feedback = main.shown<AppFeedbackFragment>().requireView()
        feedback.findViewById<EditText>(R.id.feedback_input).setText("The timer is great")
        server.stop()
        feedback.findViewById<View>(R.id.add_feedback_submit).performClick()
        errorShown(ErrorType.Saving)
        // The saving overlay, a direct child of the feedback view, is hidden again after the
        // failure.
        waitFor { (feedback as ViewGroup).children.single { it is SavingOverlay }.visibility == View.GONE }
    }

    @Test
    fun thePrivacyPolicyOpensItsPage() {
        openSettings().findViewById<View>(R.id.privacy_container).performClick()
        val page = main.shown<PrivacyPolicyFragment>().requireView().findViewById<WebView>(R.id.webview)
        // The privacy screen's web view loads the policy page.
        assertEquals("https://www.fitcoach.example/app_privacy_policy.php", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToTheLogin() {
        openSettings().findViewById<View>(R.id.log_out_btn).performClick()
        // Logging out starts InitialActivity and clears the stored token and user.
        val restart = started(main, InitialActivity::class.java)
        assertNull(JWTToken(App.appContext).token)
        assertNull(UserPreferences().currentUser)
        // InitialActivity, started with the intent captured above, sends the signed-out client on
        // to AuthenticationActivity.
        started(Robolectric.buildActivity(InitialActivity::class.java, restart).setup().get(), AuthenticationActivity::class.java)
    }
}
