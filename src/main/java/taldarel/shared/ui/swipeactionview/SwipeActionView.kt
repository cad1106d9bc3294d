/*
 * handleTouch tracks a horizontal drag, and both onInterceptTouchEvent and onTouchEvent call it,
 * so the row takes the gesture from its children only once a drag starts. While dragging, the
 * container's translationX follows the finger within the enabled directions, and
 * performViewAnimations shows and fades the matching swipe view and reports progress to the
 * listener. On release, activate or animateToOriginalPosition hands a target offset to the shared
 * animator through animateContainer, which first cancels any running animation.
 */
package taldarel.shared.ui.swipeactionview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import kotlin.math.abs
import kotlin.math.min

import com.taldarel.R

import taldarel.shared.ui.swipeactionview.animation.SwipeActionViewAnimator

// A row whose last child, the container, can be dragged left or right to reveal the view behind it
// (R.id.swipeLeft / R.id.swipeRight); let go past the activation point, it calls the listener's action
class SwipeActionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Set to the last child, so the swipe views must come earlier in the layout and are drawn
     * beneath it.
     */
    internal lateinit var container: View
    private var leftSwipeView: View? = null
    private var rightSwipeView: View? = null
    private var swipeGestureListener: SwipeGestureListener? = null
    /**
     * A bit set of SwipeDirection.LEFT and RIGHT; both are on at first and setDirectionEnabled
     * changes them.
     */
    private var enabledDirections = SwipeDirection.LEFT or SwipeDirection.RIGHT
    private val animator by lazy(ContainerAnimatorProvider(this))
    /**
     * The horizontal travel, in pixels, that a move must pass to count as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Where the gesture went down; downX shifts when a drag starts so that the container keeps its
     * offset.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * True from the move that passes the slop test until the finger lifts or the gesture is
     * cancelled.
     */
    private var dragging = false

    // Fades the revealed view in until the swipe reaches its activation point
    private val swipeViewAnimator = object : SwipeActionViewAnimator {
        // For example, progress 0.175 against the 0.35 activation point gives alpha 0.5; from 0.35
        // on, alpha stays 1.
        override fun onUpdateSwipeProgress(view: View?, progress: Float, minActivationProgress: Float) {
            view?.alpha = min(1f, progress / minActivationProgress)
        }

        override fun onActivate() {
            // the revealed view stays as it is while the container slides out
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        container = getChildAt(childCount - 1)
        leftSwipeView = findViewById(R.id.swipeLeft)
        rightSwipeView = findViewById(R.id.swipeRight)
    }

    fun setSwipeGestureListener(listener: SwipeGestureListener) {
        swipeGestureListener = listener
    }

    fun setDirectionEnabled(direction: SwipeDirection, enabled: Boolean) {
        // With both bits set, disabling Left clears LEFT and leaves RIGHT; enabling a direction
        // that is already on changes nothing.
        enabledDirections = if (enabled) enabledDirections or flag(direction) else enabledDirections and flag(direction).inv()
    }

    /**
     * Any direction other than Left maps to the RIGHT bit.
     */
    private fun flag(direction: SwipeDirection) = if (direction == SwipeDirection.Left) SwipeDirection.LEFT else SwipeDirection.RIGHT

    private fun isDirectionEnabled(direction: SwipeDirection) = (enabledDirections and flag(direction)) != 0

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = handleTouch(event)

    /**
     * Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view even when
     * nothing else consumes it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
            handleTouch(event) || super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN

    // Returns whether the row is being dragged, and so takes the gesture
    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // For example, with a slop of 16, a move of dx 20 and dy 5 toward an enabled side
                // starts the drag, while a mostly vertical move never does.
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)
                        && isDirectionEnabled(if (dx > 0) SwipeDirection.Right else SwipeDirection.Left)) {
                    dragging = true
                    // Keeps scrolling parents from taking the gesture back once the drag has
                    // started.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // the drag is no tap: the row's click is called off, a running animation is taken over
                    super.onTouchEvent(MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL })
                    animator.removeAllListeners()
                    animator.cancel()
                    // The offset the container already has is counted into the origin: a container
                    // at 50 with the finger 20 past the down point moves to 70.
                    downX -= container.translationX
                }
                if (dragging) {
                    val max = width.toFloat()
                    // The offset is kept within one row width each way, and to 0 on a disabled
                    // side; a 400-pixel row with only Left enabled allows -400 to 0.
                    container.translationX = (event.x - downX).coerceIn(
                            if (isDirectionEnabled(SwipeDirection.Left)) -max else 0f,
                            if (isDirectionEnabled(SwipeDirection.Right)) max else 0f)
                    performViewAnimations()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // The offset must pass 35% of the width; a 400-pixel row needs more than 140
                // pixels.
                val activated = abs(container.translationX) / width > MIN_ACTIVATION_PROGRESS
                // Only a real lift triggers the action; a cancelled gesture always slides back.
                if (activated && event.actionMasked == MotionEvent.ACTION_UP) activate(container.translationX > 0)
                else animateToOriginalPosition(0)
                return true
            }
        }
        return dragging
    }

    private fun activate(swipedRight: Boolean) {
        swipeViewAnimator.onActivate()
        val listener = swipeGestureListener
        // With no listener set, animateBack defaults to true.
        val animateBack = if (swipedRight) listener?.onSwipedRight(this) else listener?.onSwipedLeft(this)
        // The container is sent a full width off the side it was swiped toward, with no start
        // delay.
        animateContainer(if (swipedRight) width.toFloat() else -width.toFloat(), 0,
                AnimateInDirectionAction(animateBack ?: true, this, DELAY_BEFORE_ANIMATING_BACK))
    }

    internal fun animateToOriginalPosition(startDelay: Long) {
        animateContainer(0f, startDelay, null)
    }

    private fun animateContainer(translationX: Float, startDelay: Long, onEnd: (() -> Unit)?) {
        // Removing the listeners before cancel keeps an earlier end action from running for an
        // animation that is being replaced.
        animator.removeAllListeners()
        animator.cancel()
        animator.setFloatValues(translationX)
        animator.startDelay = startDelay
        animator.duration = ANIMATION_DURATION
        onEnd?.let { animator.addListener(AnimateContainerEndListener(it)) }
        animator.start()
    }

    // Shows the view that the container's offset reveals and reports the swipe's progress
    internal fun performViewAnimations() {
        // At offset 0 both swipe views are hidden and a progress of 0 is reported as Left.
        val translation = container.translationX
        val direction = if (translation > 0) SwipeDirection.Right else SwipeDirection.Left
        val progress = abs(translation) / width
        rightSwipeView?.visibility = if (translation > 0) View.VISIBLE else View.INVISIBLE
        leftSwipeView?.visibility = if (translation < 0) View.VISIBLE else View.INVISIBLE
        swipeViewAnimator.onUpdateSwipeProgress(
                if (direction == SwipeDirection.Right) rightSwipeView else leftSwipeView, progress, MIN_ACTIVATION_PROGRESS)
        swipeGestureListener?.onSwipeChanged(this, direction, progress)
    }

    companion object {
        // the callers switch to the "on" icons past this progress too
        private const val MIN_ACTIVATION_PROGRESS = 0.35f
        private const val ANIMATION_DURATION = 250L
        private const val DELAY_BEFORE_ANIMATING_BACK = 200L
    }
}
