/*
 * Fixed set of tracking menu entries, each a serializable singleton exposing a display title and a
 * drawable resource id for its icon. The companion maps logbook type strings to entries. Four of
 * those strings equal ScheduleEventLogbookType labels, while the titles shown differ from the keys
 * for two entries.
 */
package taldarel.model

import com.taldarel.R

import java.io.Serializable

/**
 * Sealed, so a when over these entries can be exhaustive without an else branch.
 */
sealed class TrackingMenuItem : Serializable {

    abstract val title : String
    /**
     * Android drawable resource id from R, not an image object.
     */
    abstract val icon : Int

    object ProgressPhotos : TrackingMenuItem() {
        override val title: String
            get() = "Progress Photos"
        override val icon: Int
            get() = R.drawable.icon_progress_photos
    }

    object AdherenceChart : TrackingMenuItem() {
        override val title: String
            get() = "Meal Adherence"
        override val icon: Int
            get() = R.drawable.icon_meal_adherence

    }

    object FoodDiary : TrackingMenuItem() {
        override val title: String
            get() = "Food Diary"
        override val icon: Int
            get() = R.drawable.icon_food_diary
    }

    object ResultTracking : TrackingMenuItem() {
        override val title: String
            get() = "Result Tracking"
        override val icon: Int
            get() = R.drawable.icon_tracking
    }

    object Habits : TrackingMenuItem() {
        override val title: String
            get() = "Habits"
        override val icon: Int
            get() = R.drawable.icon_habits
    }

    object Forms : TrackingMenuItem() {
        override val title: String
            get() = "Forms"
        override val icon: Int
            get() = R.drawable.icon_text
    }

    object Assessments : TrackingMenuItem() {
        override val title: String
            get() = "Assessments"
        override val icon: Int
            get() = R.drawable.icon_assessment
    }

    companion object {
        // Maps a logbook type string to its menu item; unknown types fall back to Habits
        fun itemForType(type : String) : TrackingMenuItem {
            // Matching uses logbook labels, not titles: "Adherence Chart" gives AdherenceChart,
            // whose title is "Meal Adherence"; Forms and Assessments are never returned here.
            return when (type) {
                "Habits" -> TrackingMenuItem.Habits
                "Adherence Chart" -> TrackingMenuItem.AdherenceChart
                "Food Diary" -> TrackingMenuItem.FoodDiary
                "Progress Photos" -> TrackingMenuItem.ProgressPhotos
                "Results Tracking" -> TrackingMenuItem.ResultTracking
                else -> {
                    // This includes ScheduleEventLogbookType.Multiple, whose label is empty, so it
                    // maps to Habits.
                    TrackingMenuItem.Habits
                }
            }
        }
    }
}
