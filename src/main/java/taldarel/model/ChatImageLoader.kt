/*
 * Loads chat images through Glide, center-cropping them and then rounding their corners.
 */
package taldarel.model

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.stfalcon.chatkit.commons.ImageLoader

class ChatImageLoader : ImageLoader {
    override fun loadImage(imageView: ImageView?, url: String?, payload: Any?) {
        // A null ImageView skips loading entirely. The transforms apply in order, so the 8-pixel
        // rounding falls on the cropped image.
        if (imageView != null) {
            Glide.with(imageView.rootView)
                    .load(url).transform(CenterCrop(), RoundedCorners(8))
                    .into(imageView)
        }
    }

}
