/*
 * Records and uploads an assessment video through AssessmentVideoFragment, shown as a dialog over
 * a bare AppCompatActivity. A fresh view model with the same ids then checks that the server holds
 * the video.
 */
package taldarel.application.assessments.video

import androidx.appcompat.app.AppCompatActivity
import com.taldarel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import taldarel.ServerTest
import taldarel.addCamera
import taldarel.recordAndUpload
import taldarel.shared.ui.VideoRecordFragment.ViewState

class AssessmentVideoFragmentTest : ServerTest() {

    @Test
    fun withNoVideoYetTheCameraRecordsOneAndUploadsIt() {
        signIn()
        addCamera()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), so it applies when the fragment's views are inflated.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = AssessmentVideoFragment(AssessmentVideoViewModel("9", "5"))
        fragment.show(activity.supportFragmentManager.beginTransaction(), "assessmentVideo")
        waitFor { fragment.viewState == ViewState.Recording }

        recordAndUpload(fragment)
        waitFor { fragment.viewState == ViewState.Playing }

        // A separate view model with the same two ids reads the stored video back; its file name
        // carries both ids.
        val video = await { done -> AssessmentVideoViewModel("9", "5").fetchAssessmentVideo(done) }.getOrThrow()
        assertTrue(video.url.endsWith("assessment-5-9.mp4"))
    }
}
