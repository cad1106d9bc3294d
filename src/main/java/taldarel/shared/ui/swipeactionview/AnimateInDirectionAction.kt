/*
 * When invoked with animateBack set, asks the swipe view to return to its original position after
 * the given delay; otherwise it does nothing.
 */
package taldarel.shared.ui.swipeactionview

internal class AnimateInDirectionAction(
        private val animateBack: Boolean,
        private val swipeActionView: SwipeActionView,
        private val delayBeforeAnimatingBack: Long
)
    : () -> Unit {

    override fun invoke() {
        if (animateBack) {
            swipeActionView.animateToOriginalPosition(delayBeforeAnimatingBack)
        }
    }

}
