/*
 * Each call builds a new animator that moves the container's horizontal translation from its
 * current value to 0 with deceleration, and reruns the view's animations on every frame.
 */
package taldarel.shared.ui.swipeactionview

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

internal class ContainerAnimatorProvider(
        private val swipeActionView: SwipeActionView
) : () -> ObjectAnimator {

    override fun invoke(): ObjectAnimator =
            ObjectAnimator.ofFloat(swipeActionView.container, View.TRANSLATION_X, 0f).apply {
                this.interpolator = DecelerateInterpolator()
                addUpdateListener { swipeActionView.performViewAnimations() }
            }

}
