package taldarel.application.assessments

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.assessments.instructions.AssessmentInstructionsFragment
import taldarel.application.assessments.list.AssessmentsFragment
import taldarel.application.attachments.AttachmentsFragment
import taldarel.application.coaching.textdocs.TextDocViewerDialogFragment
import taldarel.application.dashboard.AppScreenTest
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.model.Attachment
import taldarel.store.UserPreferences

/** Assessments from the tracking menu: the list, an assessment, its instructions and its attachments by type. */
class AssessmentsFragmentTest : AppScreenTest() {

    @Test
    fun anAssessmentOpensFromTheTrackingMenuWithItsInstructionsAndAttachments() {
        signIn()
        val main = openMain().get()
        waitFor { UserPreferences().currentUser != null }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_tracking
        main.shown<TrackingMenuFragment>().requireView().findViewById<RecyclerView>(R.id.trackingMenuList).row("Assessments").performClick()
        val list = main.shown<AssessmentsFragment>().requireView().findViewById<ListView>(R.id.list)
        waitFor { list.childCount > 0 }
        assertEquals("Fitness Assessment\nWed, 7 Jan 2026", (list.getChildAt(0) as TextView).text.toString())
        list.performItemClick(list.getChildAt(0), 0, 0)
        val assessment = main.shown<AssessmentFragment>().requireView()
        assertEquals("Fitness Assessment", assessment.findViewById<Toolbar>(R.id.toolbar).title)

        assessment.findViewById<View>(R.id.instructionsButton).performClick()
        val instructions = main.shown<AssessmentInstructionsFragment>().requireView().findViewById<TextView>(R.id.body)
        assertEquals("Warm up first.", instructions.text.toString())

        assessment.findViewById<View>(R.id.attachmentsButton).performClick()
        val attachments = main.shown<AttachmentsFragment>().requireView().findViewById<RecyclerView>(R.id.list)
        attachments.row("Test protocol").performClick()
        assertEquals("http://localhost/docs/protocol.pdf", main.nextStarted().dataString)
        attachments.row("Score sheet").performClick()
        assertEquals("http://localhost/docs/scores.xlsx", main.nextStarted().dataString)
        attachments.row("Squat test demo").performClick()
        assertEquals("http://localhost/videos/squat-test.mp4", main.nextStarted().getParcelableExtra<Attachment>("item")!!.url)
        attachments.row("Scoring notes").performClick()
        val notes = main.shown<TextDocViewerDialogFragment>().requireView().findViewById<TextView>(R.id.body)
        assertEquals("Count full reps only.", notes.text.trim().toString())
    }
}
