/*
 * Slows programmatic smooth scrolling between workout cards.
 */
package taldarel.application.workout.card

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CardSmoothScroller(context: Context) : LinearSmoothScroller(context) {

  private val SPEED = 50f

  /**
   * Milliseconds per pixel: at 400 dpi, 50/400 = 0.125, so scrolling one inch takes 50 ms.
   */
  override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
    SPEED / displayMetrics.densityDpi

}
