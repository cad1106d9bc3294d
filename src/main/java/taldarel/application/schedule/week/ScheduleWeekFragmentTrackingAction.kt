/*
 * Forwards a logbook type chosen in the event dialog to the week fragment's
 * onSelectTrackingAction.
 */
package taldarel.application.schedule.week

import taldarel.model.ScheduleEventLogbookType

internal class ScheduleWeekFragmentTrackingAction(private val receiver: ScheduleWeekFragment) : (ScheduleEventLogbookType) -> Unit {
    override fun invoke(type: ScheduleEventLogbookType) {
        receiver.onSelectTrackingAction(type)
    }
}
