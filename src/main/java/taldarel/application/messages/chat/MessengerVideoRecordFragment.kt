/*
 * Specialises the shared video recording fragment for chat. It switches to recording once the
 * activity exists and shows only the controls that fit the current state. On upload it reads the
 * recorded file and posts it as a video message through the messenger coordinator's chat view
 * model, then dismisses.
 */
package taldarel.application.messages.chat

import android.net.Uri
import android.os.Bundle
import android.view.View

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import taldarel.coordinators.MessengerCoordinator
import taldarel.shared.ui.VideoRecordFragment
import taldarel.store.UserPreferences

// Records a video and posts it to the open chat
class MessengerVideoRecordFragment : VideoRecordFragment() {

    /**
     * Each assignment redraws the controls, so state changes must go through this setter.
     */
    override var viewState = ViewState.Loading
        set(value) {
            field = value
            updateViewState()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The initial Loading value never passes through the setter, so this assignment is the
        // first to set the controls' visibility.
        viewState = ViewState.Recording
    }

    private fun updateViewState() {
        val shown = when (viewState) {
            ViewState.Recording -> listOf(textureView, recordButton, cameraDirectionButton)
            ViewState.Reviewing -> listOf(videoPlayer, deleteButton, uploadButton)
            ViewState.Playing, ViewState.Saving -> listOf(videoPlayer)
            ViewState.Loading -> listOf()
        }
        // Every control is listed, so anything missing from the state's list is hidden, and
        // INVISIBLE keeps its space in the layout. overlayButton and recordNewButton appear in no
        // state.
        listOf(textureView, videoPlayer, recordButton, cameraDirectionButton, deleteButton, overlayButton, recordNewButton, uploadButton).forEach {
            it.visibility = if (it in shown) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun uploadVideo() {
        // With no recorded path, or no readable bytes, the upload returns and the dialog stays
        // open.
        val path = nextVideoAbsolutePath ?: return
        val data = requireActivity().contentResolver.openInputStream(Uri.fromFile(File(path)))?.readBytes() ?: return
        // A multipart part named "file", carrying the file's own name and an mp4 content type. The
        // MIME type is also sent as a separate plain-text part.
        val part = MultipartBody.Part.createFormData("file", File(path).name, data.toRequestBody("video/mp4".toMediaType()))
        MessengerCoordinator.messengerChatViewModel.postMediaMessage(part, "video/mp4".toRequestBody("text/plain".toMediaType()), UserPreferences().currentUser, MessengerChatViewModel.MediaType.Video)
        dismiss()
    }

    override fun toggleOverlayVideo() {
        // Not in use.
    }

    companion object {
        @JvmStatic
        fun newInstance() = MessengerVideoRecordFragment().apply { arguments = Bundle() }
    }
}
