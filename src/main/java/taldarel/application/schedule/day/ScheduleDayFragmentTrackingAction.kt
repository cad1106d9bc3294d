/*
 * Forwards a logbook type chosen in the event dialog to the day fragment's onSelectTrackingAction.
 */
package taldarel.application.schedule.day

import taldarel.model.ScheduleEventLogbookType

internal class ScheduleDayFragmentTrackingAction(private val receiver: ScheduleDayFragment): (ScheduleEventLogbookType) -> Unit {
    override fun invoke(type: ScheduleEventLogbookType) {
        receiver.onSelectTrackingAction(type)
    }
}
