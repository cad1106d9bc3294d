/*
 * Groups a habit's details with its scheduled events and an optional, nullable next event.
 */
package taldarel.model

data class Habit(
    val id: String,
    val title: String,
    val note: String,
    val scheduled_events: List<HabitEvent>,
    val next: HabitEvent?,
)
