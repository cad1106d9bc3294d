/*
 * Runs a given callback whenever an animation ends, including the end Android reports after a
 * cancel.
 */
package taldarel.shared.ui.swipeactionview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimateContainerEndListener(
        private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

}
