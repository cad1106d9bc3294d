/*
 * Builds the menu from the current user's flags and passes a chosen item to the constructor's
 * callback.
 */
package taldarel.application.tracking.menu

import androidx.lifecycle.ViewModel

import taldarel.model.TrackingMenuItem
import taldarel.store.UserPreferences

class TrackingMenuViewModel(val didSelectItem: (TrackingMenuItem) -> Unit) : ViewModel() {

    // The sections the client has, in menu order
    val items: List<TrackingMenuItem>
        get() {
            // With no user or no flags every check is false, and the list is empty. Forms and
            // assessments come from the user's own flags; the rest come from its tracking flags.
            // Example: with food diary, habits and forms set, the list is FoodDiary, Habits,
            // Forms.
            val has = UserPreferences().currentUser?.has
            val tracking = has?.tracking
            return listOfNotNull(
                TrackingMenuItem.ProgressPhotos.takeIf { tracking?.has_progress_photo_sheet == true },
                TrackingMenuItem.AdherenceChart.takeIf { tracking?.has_adherence_chart == true },
                TrackingMenuItem.FoodDiary.takeIf { tracking?.has_food_diary == true },
                TrackingMenuItem.ResultTracking.takeIf { tracking?.has_results_tracking_sheet == true },
                TrackingMenuItem.Habits.takeIf { tracking?.has_habits == true },
                TrackingMenuItem.Forms.takeIf { has?.has_forms == true },
                TrackingMenuItem.Assessments.takeIf { has?.has_assessments == true }
            )
        }
}
