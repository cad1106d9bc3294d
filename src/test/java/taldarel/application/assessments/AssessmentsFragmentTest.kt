/*
 * Drives the assessment screens of the signed-in client app through its views. It goes from the
 * tracking menu to the list, one assessment, its instructions and each kind of attachment, and
 * from a schedule event through activity recreation. AppScreenTest helpers find rows and tap
 * texts, shown<T>() waits for the latest resumed fragment of a type, and nextStarted() reads the
 * Intent an attachment fired. The page's JavaScript bridge is called directly to ask for a test
 * video.
 */
package taldarel.application.assessments

import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.addCamera
import taldarel.back
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.assessments.instructions.AssessmentInstructionsFragment
import taldarel.application.assessments.list.AssessmentsFragment
import taldarel.application.assessments.video.AssessmentVideoFragment
import taldarel.application.attachments.AttachmentsFragment
import taldarel.application.coaching.textdocs.TextDocViewerDialogFragment
import taldarel.application.dashboard.AppScreenTest
import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.model.Attachment
import taldarel.shared.ui.VideoRecordFragment.ViewState
import taldarel.store.UserPreferences

/** Assessments from the tracking menu: the list, an assessment, its instructions and its attachments by type. */
class AssessmentsFragmentTest : AppScreenTest() {

    /** The assessment page posts [message] as its script does. */
    private fun View.postFromPage(message: String) {
        // Robolectric's shadow keeps the object registered on the WebView under the name
        // PTDistinction. The test can then call it as the page's script would, without running any
        // page.
        val page = shadowOf(findViewById<WebView>(R.id.webView)).getJavascriptInterface("PTDistinction")
        // postMessage is found by reflection because the bridge's type is not known here;
        // isAccessible lets the call through even if that class is not public.
        page.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(page, message)
    }

    @Test
    fun anAssessmentOpensFromTheTrackingMenuWithItsInstructionsAndAttachments() {
        signIn()
        val main = openMain().get()
        // The tab is switched only once the signed-in profile has been fetched and stored.
        waitFor { UserPreferences().currentUser != null }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_tracking
        main.shown<TrackingMenuFragment>().requireView().findViewById<RecyclerView>(R.id.trackingMenuList).row("Assessments").performClick()
        val list = main.shown<AssessmentsFragment>().requireView().findViewById<ListView>(R.id.list)
        waitFor { list.childCount > 0 }
        // Each row is one TextView, with the title and its date on two lines.
        assertEquals("Fitness Assessment\nWed, 7 Jan 2026", (list.getChildAt(0) as TextView).text.toString())
        // A ListView row click goes through the list's item listener, so performItemClick is used
        // rather than a click on the row.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val assessment = main.shown<AssessmentFragment>().requireView()
        assertEquals("Fitness Assessment", assessment.findViewById<Toolbar>(R.id.toolbar).title)

        assessment.findViewById<View>(R.id.instructionsButton).performClick()
        val instructions = main.shown<AssessmentInstructionsFragment>().requireView().findViewById<TextView>(R.id.body)
        assertEquals("Warm up first.", instructions.text.toString())

        assessment.findViewById<View>(R.id.attachmentsButton).performClick()
        val attachments = main.shown<AttachmentsFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        attachments.row("Test protocol").performClick()
        // The PDF and the spreadsheet leave the app as Intents that carry their URL as data. The
        // video opens with the whole Attachment as the extra item, and the text doc opens in an
        // in-app dialog.
        assertEquals("http://localhost/docs/protocol.pdf", main.nextStarted().dataString)
        attachments.row("Score sheet").performClick()
        assertEquals("http://localhost/docs/scores.xlsx", main.nextStarted().dataString)
        attachments.row("Squat test demo").performClick()
        assertEquals("http://localhost/videos/squat-test.mp4", main.nextStarted().getParcelableExtra<Attachment>("item")!!.url)
        attachments.row("Scoring notes").performClick()
        val notes = main.shown<TextDocViewerDialogFragment>().requireView().findViewById<TextView>(R.id.body)
        // trim() drops the whitespace around the rendered body.
        assertEquals("Count full reps only.", notes.text.trim().toString())
    }

    @Test
    fun anAssessmentOpenedFromAnEventAndWhatItOpensComeThroughRotation() {
        signIn()
        // Moves seed event 2 to now, so the dashboard, which shows today, lists it.
        moveToToday(2)
        // The camera and its permissions are needed for the video recorder at the end of the test.
        addCamera()
        val controller = openMain()
        var main = controller.get()
        // recreate() rebuilds the activity as a rotation does, so main must be read again from the
        // controller after each call.
        val rotate = { controller.recreate(); main = controller.get() }
        main.findViewById<RecyclerView>(R.id.dashboardListView).row("Fitness Assessment").performClick()
        main.shown<ScheduleEventDialogFragment>().requireView().tap("Complete assessment")
        main.shown<AssessmentFragment>().requireView().findViewById<View>(R.id.instructionsButton).performClick()
        main.shown<AssessmentInstructionsFragment>()
        // The instructions fragment is expected back after recreation with the same body.
        rotate()
        val instructions = main.shown<AssessmentInstructionsFragment>().requireView()
        assertEquals("Warm up first.", instructions.text(R.id.body))
        instructions.back()

        // the attachments close with the rotation; the assessment still opens them
        main.shown<AssessmentFragment>().requireView().findViewById<View>(R.id.attachmentsButton).performClick()
        main.shown<AttachmentsFragment>()
        rotate()
        // Unlike the instructions, the attachments are not restored. The test waits until none is
        // left, then reopens them from the assessment.
        waitFor { main.supportFragmentManager.all().none { it is AttachmentsFragment } }
        main.shown<AssessmentFragment>().requireView().findViewById<View>(R.id.attachmentsButton).performClick()
        // row() waits until the list shows Test protocol, so back() runs only after the
        // attachments have loaded.
        main.shown<AttachmentsFragment>().requireView().run { findViewById<RecyclerView>(R.id.list).row("Test protocol"); back() }

        // a test's technique video, asked for by the page
        main.shown<AssessmentFragment>().requireView().postFromPage("""{"event": "video", "testId": "9", "sheetId": "5"}""")
        // The message opens the video fragment, which reaches Recording once it finds the camera
        // added above.
        waitFor { main.shown<AssessmentVideoFragment>().viewState == ViewState.Recording }
        rotate()
        // After recreation the recorder must come back to Recording.
        waitFor { main.shown<AssessmentVideoFragment>().viewState == ViewState.Recording }
    }
}
