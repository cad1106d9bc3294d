package taldarel.application.workout.card

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity

// Keeps the system back gesture off the screen edges so cards can be swiped sideways.
object GestureExclusionUtil {

    fun updateGestureExclusion(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        val root: View = activity.window.decorView
        root.post {
            val edge = (48 * root.resources.displayMetrics.density).toInt()
            root.systemGestureExclusionRects = listOf(
                Rect(0, 0, edge, root.height),
                Rect(root.width - edge, 0, root.width, root.height)
            )
        }
    }
}
