/*
 * Lists schedule event menu actions, each carrying its display label.
 */
package taldarel.application.schedule

enum class ScheduleEventOption (val type: String) {
    Open("Open"),
    Move("Move Event"),
    Notes("View Notes"),
    Cancel("Cancel"),
    Delete("Delete")
}
