/*
 * Shows a workout exercise's form video screen on top of VideoRecordFragment. It either plays an
 * already uploaded form video or lets the user record, review and upload a new one. Setting
 * viewState redraws control visibility through updateViewState. The view model comes from
 * WorkoutCoordinator in onCreate and must be set before onActivityCreated reads the exercise.
 */
package taldarel.application.workout.video

import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.Toast

import java.io.FileInputStream
import java.io.FileNotFoundException

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import taldarel.coordinators.WorkoutCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.VideoRecordFragment

class WorkoutVideoFragment : VideoRecordFragment() {

    private lateinit var viewModel: WorkoutVideoViewModel

    override var viewState: ViewState = ViewState.Recording
        set(value) {
            field = value
            updateViewState()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WorkoutCoordinator.workoutVideoViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null or empty form_video_url means nothing has been uploaded yet, so the camera opens;
        // otherwise the saved video loops in the player.
        val formVideo = viewModel.exercise.exResults?.form_video_url
        if (formVideo == null || formVideo.isEmpty()) {
            viewState = ViewState.Recording
        }
        else {
            viewState = ViewState.Playing

            videoPlayer.setOnPreparedListener {
                it.isLooping = true
            }

            videoPlayer.setVideoPath(viewModel.exercise.exResults?.form_video_url)
            videoPlayer.start()
        }
    }

    /**
     * Maps each state to which of the camera preview, the player and the buttons are visible; most
     * views that are not shown are set INVISIBLE, so they keep their layout space.
     */
    private fun updateViewState() {
        when (viewState) {
            ViewState.Loading -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.INVISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.INVISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
            ViewState.Recording -> {
                textureView.visibility = View.VISIBLE
                videoPlayer.visibility = View.INVISIBLE
                recordButton.visibility = View.VISIBLE
                cameraDirectionButton.visibility = View.VISIBLE
                deleteButton.visibility = View.INVISIBLE

                // Without a reference video the overlay button keeps its prior visibility, which
                // is INVISIBLE after any other state.
                if (viewModel.exercise.has_video) {
                    overlayButton.visibility = View.VISIBLE
                }

                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
            ViewState.Playing -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.VISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.INVISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.VISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
            ViewState.Reviewing -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.VISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.VISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.VISIBLE
            }
            // While saving, the player stays visible but every control is hidden, so nothing can
            // be pressed mid-upload.
            ViewState.Saving -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.VISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.INVISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hiding the overlay uses GONE and stops playback. Showing it loads the exercise's video_url
     * with a MediaController and starts it. context!! throws if the fragment is detached.
     */
    override fun toggleOverlayVideo() {
        if (overlayPlayer.visibility == View.VISIBLE) {
            overlayPlayer.visibility = View.GONE
            overlayPlayer.stopPlayback()
        } else {
            overlayPlayer.visibility = View.VISIBLE

            overlayPlayer.setVideoPath(viewModel.exercise.video_url)
            overlayPlayer.setMediaController(MediaController(context!!))
            overlayPlayer.requestFocus()
            overlayPlayer.start()
        }
    }

    override fun uploadVideo() {
        // Nothing happens when no recording path is set.
        val filePath = nextVideoAbsolutePath ?: return

        try {
            val inputStream = FileInputStream(filePath)
            // The whole file is read into memory, and use closes the stream even if reading
            // throws.
            val bytes = inputStream.use { it.readBytes() }
            val requestFile = bytes.toRequestBody("video/mp4".toMediaType())
            // Sent as form field exercise_form_video with a fixed file name and the video/mp4
            // type.
            val filePart = MultipartBody.Part.createFormData("exercise_form_video", "workout-exercise.mp4", requestFile)

            upload(filePart)
        } catch (e: FileNotFoundException) {
            Toast.makeText(
                context,
                "Error: file not found.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * On success the spinner is hidden and the screen switches to playback. On failure an error
     * dialog offers a retry that calls upload again with the same part, so each failed retry can
     * raise a new dialog. No dialog appears if the fragment has no activity.
     */
    fun upload(filePart: MultipartBody.Part) {
        viewModel.uploadWorkoutExerciseVideo(filePart) { result ->
            if (result.isSuccess) {
                loadingSpinner.visibility = View.INVISIBLE
                viewState = ViewState.Playing
            } else {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { upload(filePart) } }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            WorkoutVideoFragment().apply {
                // Arguments are an empty Bundle; the fragment reads all its data from the
                // coordinator's view model.
                arguments = Bundle()
            }
    }
}
