/*
 * Shows one image full screen on a black background, loaded by Glide from the URL kept in the
 * arguments; tapping the image closes the dialog.
 */
package taldarel.application.messages.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.taldarel.R

// Full-screen view of an image; a tap closes it
class MessengerChatPhotoViewerFragment() : DialogFragment() {

    // kept in the arguments, so that the system can recreate the dialog
    constructor(imageUrl: String) : this() { arguments = Bundle().apply { putString("imageUrl", imageUrl) } }

    /**
     * Read on each access. It throws if the dialog was built without an image URL.
     */
    private val imageUrl: String get() = requireArguments().getString("imageUrl")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ImageView(requireContext()).apply {
            setBackgroundColor(android.graphics.Color.BLACK)
            setOnClickListener { dismiss() }
            // Glide.with(this) uses this view to find the lifecycle that the load follows.
            Glide.with(this).load(imageUrl).into(this)
        }
    }
}
