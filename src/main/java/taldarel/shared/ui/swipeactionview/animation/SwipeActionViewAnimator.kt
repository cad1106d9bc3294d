package taldarel.shared.ui.swipeactionview.animation

import android.view.View

/**
 * Implementations receive a nullable view and must handle null in onUpdateSwipeProgress.
 */
internal interface SwipeActionViewAnimator {

    /**
     * Called when the swipe progress changes.
     *
     * @param view the view to apply animation transformations to
     * @param progress the current swipe progress
     * @param minActivationProgress the progress at which the swipe action activates
     */
    fun onUpdateSwipeProgress(view: View?, progress: Float, minActivationProgress: Float)

    /**
     * Called when the swipe action is activated.
     */
    fun onActivate()

}
