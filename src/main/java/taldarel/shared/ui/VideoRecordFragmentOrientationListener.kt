/*
 * Turns the sensor angle into a Surface.ROTATION_* value on the fragment, changing it only within
 * 10 degrees of 0, 90, 180 or 270; angles between those bands keep the last value.
 */
package taldarel.shared.ui

import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import androidx.fragment.app.FragmentActivity

internal class VideoRecordFragmentOrientationListener(private val fragment: VideoRecordFragment, activity: FragmentActivity) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientationRequested: Int) {
        // Monitors orientation values to determine the target rotation value
        when {
            // ORIENTATION_UNKNOWN (-1) lies 1 degree from 0 here, so it also sets ROTATION_0.
            isWithinOrientationRange(orientationRequested, 0) -> {
                Log.i("Orientation:", "defaultPortrait")
                fragment.orientationRotation = Surface.ROTATION_0
            }
            // Angle and rotation run opposite ways: 270 degrees gives ROTATION_90, and 90 gives
            // ROTATION_270.
            isWithinOrientationRange(orientationRequested, 270) -> {
                Log.i("Orientation:", "leftLandscape")
                fragment.orientationRotation = Surface.ROTATION_90
            }
            isWithinOrientationRange(orientationRequested, 180) -> {
                Log.i("Orientation:", "upsideDownPortrait")
                fragment.orientationRotation = Surface.ROTATION_180
            }
            isWithinOrientationRange(orientationRequested, 90) -> {
                Log.i("Orientation:", "rightLandscape")
                fragment.orientationRotation = Surface.ROTATION_270
            }
        }
    }

    /**
     * For example, 355 against 0 gives min(355, 5) = 5 < 10, which is true; 100 against 90 gives
     * exactly 10, which is false.
     */
    private fun isWithinOrientationRange(currentOrientation: Int, targetOrientationDegree: Int, epsilon: Int = 10): Boolean {

        // the angle between the two, either way round the circle (359 is 1 from 0)
        val distance = Math.abs(currentOrientation - targetOrientationDegree) % 360
        return Math.min(distance, 360 - distance) < epsilon
    }
}
