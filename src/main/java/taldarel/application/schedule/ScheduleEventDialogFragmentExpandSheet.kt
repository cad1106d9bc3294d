/*
 * Runs once, after a global layout pass. It forces the dialog's bottom sheet open, then compares
 * the scroll view's child with the space inside the scroll view's padding. If the child overflows,
 * it raises the dialog view's minimum height by that overflow, capped by the visible window frame.
 */
package taldarel.application.schedule

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taldarel.R

/*
Expands the bottom sheet once laid out and grows the dialog so the scroll content fits the visible window
 */
class ScheduleEventDialogFragmentExpandSheet internal constructor(private val view: View,
                                                 private val fragment: ScheduleEventDialogFragment,
                                                 private val decorView: View?,
                                                 private val dialogView: ConstraintLayout) :
        ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so later passes, including the one the new minimum height triggers, do not
        // run this again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The cast throws unless the fragment's dialog is a BottomSheetDialog, and the next lines
        // throw if the sheet container is missing.
        val dialog = fragment.dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val nestedScroll = view.findViewById<View>(R.id.modal_scroll) as NestedScrollView
        val nestedScrollExtraHeight = nestedScroll.paddingTop + nestedScroll.paddingBottom
        val nestedScrollAvailableHeight = nestedScroll.height - nestedScrollExtraHeight
        val scrollChild = nestedScroll.getChildAt(0)
        // Content that already fits leaves the dialog's size alone.
        if (scrollChild.height <= nestedScrollAvailableHeight) {
            return
        }
        val outRect = Rect()
        // With no decor view the sheet is expanded but not resized.
        if (decorView != null) {
            decorView.getWindowVisibleDisplayFrame(outRect)
            val decorExtraHeight = decorView.paddingTop + decorView.paddingBottom
            val maxDecorHeight = outRect.height() - decorExtraHeight - nestedScrollExtraHeight
            // With a dialog of 800, a child of 1200 and 900 available, desired is
            // 800+1200-900=1100; a frame of 1500, decor padding of 40 and scroll padding of 60 cap
            // it at 1400, so the minimum height becomes 1100.
            val desiredDecorHeight = dialogView.height + scrollChild.height - nestedScrollAvailableHeight
            dialogView.minHeight = Integer.min(maxDecorHeight,
                    desiredDecorHeight)
        }
    }
}
