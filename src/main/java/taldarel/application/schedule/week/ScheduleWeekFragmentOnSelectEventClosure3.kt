package taldarel.application.schedule.week

import taldarel.model.ScheduleEventLogbookType

internal class ScheduleWeekFragmentOnSelectEventClosure3(private val receiver: ScheduleWeekFragment) : (ScheduleEventLogbookType) -> Unit {
    override fun invoke(p0: ScheduleEventLogbookType) {
        receiver.onSelectTrackingAction(p0)
    }
}
