/*
 * Schedule event list plus a flag for whether the user may move events.
 */
package taldarel.model

data class ScheduleEvents(
    val user_can_move_events: Boolean,
    val events: List<ScheduleEvent>
)
