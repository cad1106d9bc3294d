/*
 * The loading overlay labelled saved, with its spinner hidden once the base has inflated it.
 */
package taldarel.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.taldarel.R

class SavedOverlay(context: Context, attrs: AttributeSet?) : LoadingOverlay(context, attrs, R.string.saved) {

    init {
        findViewById<View>(R.id.overlay_spinner).visibility = View.GONE
    }
}
