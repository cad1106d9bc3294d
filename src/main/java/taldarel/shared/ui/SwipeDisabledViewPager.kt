/*
 * Keeps a ViewPager from turning pages by touch while a flag is off; both touch overrides then
 * return false, so drags go to child views instead.
 */
package taldarel.shared.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeDisabledViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * This is false at construction, so swiping stays off until setSwipePagingEnabled(true) is
     * called.
     */
    private var isSwipePagingEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.isSwipePagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.isSwipePagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    fun setSwipePagingEnabled(isSwipePaging: Boolean) {
        this.isSwipePagingEnabled = isSwipePaging
    }
}
