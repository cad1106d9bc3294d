// Stands in for ChatKit's ImageLoader (the library is not served): loads a message's image.
package com.stfalcon.chatkit.commons

import android.widget.ImageView

interface ImageLoader {
    fun loadImage(imageView: ImageView?, url: String?, payload: Any?)
}
