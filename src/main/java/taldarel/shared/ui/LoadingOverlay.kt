package taldarel.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.taldarel.R

// A spinner and a label over the screen; shown and hidden through its visibility
open class LoadingOverlay(context: Context, attrs: AttributeSet?, label: Int) : FrameLayout(context, attrs) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.string.loading)

    init {
        inflate(context, R.layout.view_overlay, this)
        findViewById<TextView>(R.id.overlay_label).setText(label)
    }
}
