/*
 * Forwards the event dialog's move request to the day fragment's onSelectMoveEvent.
 */
package taldarel.application.schedule.day

import taldarel.model.ScheduleEvent

internal class ScheduleDayFragmentMoveEvent(private val receiver: ScheduleDayFragment): (ScheduleEvent) -> Unit {
    override fun invoke(event: ScheduleEvent) {
        receiver.onSelectMoveEvent(event)
    }
}
