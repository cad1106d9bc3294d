/*
 * Plays one video full screen with standard playback controls, from the path or URL kept in the
 * arguments.
 */
package taldarel.application.messages.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView

import androidx.fragment.app.DialogFragment

import com.taldarel.R

// Full-screen player of a chat video
class MessengerChatVideoViewerFragment() : DialogFragment() {

    // kept in the arguments, so that the system can recreate the dialog
    constructor(videoURL: String) : this() { arguments = Bundle().apply { putString("videoURL", videoURL) } }

    /**
     * Read on each access. It throws if the dialog was built without a video URL.
     */
    private val videoURL: String get() = requireArguments().getString("videoURL")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return VideoView(requireContext()).apply {
            // The controls anchor to the video view they drive, and playback is asked to start at
            // once while the path is still loading.
            setMediaController(MediaController(requireContext()).also { it.setAnchorView(this) })
            setVideoPath(videoURL)
            start()
        }
    }
}
