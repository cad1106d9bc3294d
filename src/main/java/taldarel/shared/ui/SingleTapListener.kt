/*
 * Ignores any click that arrives within defaultInterval milliseconds of the last accepted one.
 */
package taldarel.shared.ui

import android.view.View
import java.util.Date

class SingleTapListener(private var defaultInterval: Int = 1000, private val onSafeCLick: (View) -> Unit) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // With the default 1000, a tap 400 ms after an accepted one is dropped and does not
        // restart the interval.
        if (Date().time - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = Date().time
        onSafeCLick(v)
    }
}
