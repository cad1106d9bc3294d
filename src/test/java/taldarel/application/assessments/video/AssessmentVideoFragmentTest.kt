package taldarel.application.assessments.video

import android.Manifest
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import taldarel.ServerTest
import taldarel.shared.ui.VideoRecordFragment.ViewState
import java.io.File

class AssessmentVideoFragmentTest : ServerTest() {

    @Test
    fun withNoVideoYetTheCameraRecordsOneAndUploadsIt() {
        signIn()
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(application.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", camera)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = AssessmentVideoFragment(AssessmentVideoViewModel("9", "5"))
        fragment.show(activity.supportFragmentManager.beginTransaction(), "assessmentVideo")
        waitFor { fragment.viewState == ViewState.Recording }

        // the preview's surface comes up once the camera view shows
        fragment.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 480, 640)
        shadowOf(getMainLooper()).idle() // the camera opens
        fragment.recordButton.performClick()
        waitFor { fragment.recordButton.text == activity.getString(R.string.video_stop) }
        fragment.recordButton.performClick()
        assertEquals(ViewState.Reviewing, fragment.viewState)

        // Robolectric's MediaRecorder writes no file
        File(fragment.nextVideoAbsolutePath!!).writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112))
        fragment.uploadButton.performClick()
        waitFor { fragment.viewState == ViewState.Playing }

        val video = await { done -> AssessmentVideoViewModel("9", "5").fetchAssessmentVideo(done) }.getOrThrow()
        assertTrue(video.url.endsWith("assessment-5-9.mp4"))
    }
}
