/*
 * Forwards the event dialog's move request to the week fragment's onSelectMoveEvent.
 */
package taldarel.application.schedule.week

import taldarel.model.ScheduleEvent

internal class ScheduleWeekFragmentMoveEvent(private val receiver: ScheduleWeekFragment) : (ScheduleEvent) -> Unit {
    override fun invoke(event: ScheduleEvent) {
        receiver.onSelectMoveEvent(event)
    }
}
