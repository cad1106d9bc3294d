/*
 * A LoadingOverlay for the workout landing screen that adds nothing to its base.
 */
package taldarel.application.workout.landing

import android.content.Context
import android.util.AttributeSet

import taldarel.shared.ui.LoadingOverlay

class WorkoutLandingLoadingOverlay(context: Context, attrs: AttributeSet?) : LoadingOverlay(context, attrs)
