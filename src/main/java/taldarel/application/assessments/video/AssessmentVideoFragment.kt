/*
 * Shows an assessment's technique video, either playing the saved one or offering the camera to
 * record a new one. On activity creation it asks the view model for the current video and picks a
 * camera preview or looping playback. Every assignment to viewState goes through its setter, which
 * runs updateViewState to show or hide the inherited camera, player and button views. uploadVideo
 * reads the recorded file into memory and wraps it as a multipart part; upload sends that part
 * through the view model. Failed loads and uploads show an error dialog whose retry repeats the
 * same call.
 */
package taldarel.application.assessments.video

import android.net.Uri
import android.os.Bundle
import android.view.View

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import taldarel.coordinators.AssessmentsCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.VideoRecordFragment

class AssessmentVideoFragment(private val viewModel: AssessmentVideoViewModel = AssessmentsCoordinator.create(AssessmentVideoViewModel::class.java)): VideoRecordFragment() {

    override var viewState = ViewState.Loading
        set(value) {
            field = value
            // Runs on every assignment, even one equal to the current value, so the views are
            // resynced each time.
            updateViewState()
        }

    companion object {
        @JvmStatic
        fun newInstance(viewModel: AssessmentVideoViewModel) =
            AssessmentVideoFragment(viewModel).apply {
                // The bundle carries no values; the view model reaches the fragment only through
                // the constructor.
                arguments = Bundle().apply {
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The property initializer writes the backing field without calling the setter, so this
        // assignment is what first hides all views before the fetch.
        viewState = ViewState.Loading
        fetchVideo()
    }

    private fun fetchVideo() {
        viewModel.fetchAssessmentVideo { result ->
            if (result.isSuccess) {
                // Chooses the state from the fetched video: no video opens the camera preview, an
                // existing one is played from its url.
                if (!viewModel.video.hasVideo) {
                    // Set up the camera
                    viewState = ViewState.Recording
                } else {
                    // Load the current video
                    viewState = ViewState.Playing
                    // Registered before setVideoPath so that looping is switched on once the
                    // player is prepared.
                    videoPlayer.setOnPreparedListener {
                        it.isLooping = true
                    }
                    videoPlayer.setVideoPath(viewModel.video.url)
                    videoPlayer.start()
                }
            } else {
                // If the fragment has no activity, no dialog is shown and no retry happens. The
                // state stays as it was.
                activity?.let {
                    ErrorDialog.displayError(it, ErrorType.Loading) {
                        // Retries the whole fetch, including the state decision above.
                        fetchVideo()
                    }
                }
            }
        }
    }

    /**
     * Each branch sets all eight views, so no state keeps visibility left over from the previous
     * one.
     */
    private fun updateViewState() {
        when (viewState) {
            VideoRecordFragment.ViewState.Loading -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.INVISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.INVISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
            // When the camera is in preview state.
            VideoRecordFragment.ViewState.Recording -> {
                textureView.visibility = View.VISIBLE
                videoPlayer.visibility = View.INVISIBLE
                recordButton.visibility = View.VISIBLE
                cameraDirectionButton.visibility = View.VISIBLE
                deleteButton.visibility = View.INVISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
            // When the video is being played.
            VideoRecordFragment.ViewState.Playing -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.VISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.INVISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.VISIBLE
                uploadButton.visibility = View.INVISIBLE
            }
            // When reviewing the recorded video.
            VideoRecordFragment.ViewState.Reviewing -> {
                textureView.visibility = View.INVISIBLE
                videoPlayer.visibility = View.VISIBLE
                recordButton.visibility = View.INVISIBLE
                cameraDirectionButton.visibility = View.INVISIBLE
                deleteButton.visibility = View.VISIBLE
                overlayButton.visibility = View.INVISIBLE
                recordNewButton.visibility = View.INVISIBLE
                uploadButton.visibility = View.VISIBLE
            }

            // Only the player stays visible and every button is hidden, so nothing can be tapped
            // in this state.
            VideoRecordFragment.ViewState.Saving -> {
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

    override fun uploadVideo() {
        // Gets the local path for the recorded file.
        val path = nextVideoAbsolutePath ?: return

        // Creating the multipart video data.
        val uri = Uri.fromFile(File(path))
        val inputStream = activity!!.contentResolver.openInputStream(uri)
        // use closes the stream after reading the whole file into memory; a null stream ends the
        // upload silently.
        val imageData = inputStream?.use { it.readBytes() } ?: return
        val imageRequestBody = imageData.toRequestBody("video/mp4".toMediaType())
        // With sheetId "12" and testId "7" this gives "assessment-12-7.mp4".
        val fileName = "assessment-${viewModel.sheetId}-${viewModel.testId}.mp4"
        val filePart = MultipartBody.Part.createFormData("assessment_technique_video", fileName, imageRequestBody)

        upload(filePart)
    }

    private fun upload(filePart: MultipartBody.Part) {
        // On failure, the retry passes the same part, so the file is not read again.
        viewModel.updloadAssessmentVideo(filePart) { result ->
            if (result.isSuccess) {
                loadingSpinner.visibility = View.INVISIBLE
                // Returns to playback after the server accepts the file.
                viewState = ViewState.Playing
            } else {
                activity?.let {
                    ErrorDialog.displayError(it, ErrorType.Saving) {
                        upload(filePart)
                    }
                }
            }
        }
    }

    override fun toggleOverlayVideo() {
        // Not in use.
    }
}
