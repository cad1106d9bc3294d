package taldarel.shared.ui

import android.view.View

/**
 * Sets a click listener that ignores repeated taps within the default interval.
 */
fun View.setSingleTapOnClickListener(onSingleTap: (View) -> Unit) {
    // Each call replaces any click listener that was set on the view before.
    this.setOnClickListener(SingleTapListener {
        onSingleTap(it)
    })
}
