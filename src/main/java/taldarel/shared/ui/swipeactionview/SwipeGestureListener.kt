/*
 * Callbacks for a completed left or right swipe, each returning a Boolean, and for changes in
 * swipe progress.
 */
package taldarel.shared.ui.swipeactionview

interface SwipeGestureListener {

    fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean

    fun onSwipedRight(swipeActionView: SwipeActionView): Boolean

    fun onSwipeChanged(swipeActionView: SwipeActionView, direction: SwipeDirection, progress: Float)

}
