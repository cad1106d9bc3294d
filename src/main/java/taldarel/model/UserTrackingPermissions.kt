/*
 * Holds five non-null tracking flags, from food diary through habits.
 */
package taldarel.model

data class UserTrackingPermissions(
    val has_food_diary: Boolean,
    val has_adherence_chart: Boolean,
    val has_progress_photo_sheet: Boolean,
    val has_results_tracking_sheet: Boolean,
    val has_habits: Boolean
)
