/*
 * Logbook categories for schedule events, each carrying a display label; Multiple's label is
 * empty.
 */
package taldarel.model

enum class ScheduleEventLogbookType(val type : String) {

    FoodDiary("Food Diary"),
    Adherence("Adherence Chart"),
    ProgressPhoto("Progress Photos"),
    ResultsTracking("Results Tracking"),
    Multiple("");

}
