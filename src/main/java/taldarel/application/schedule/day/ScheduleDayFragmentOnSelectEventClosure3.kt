package taldarel.application.schedule.day

import taldarel.model.ScheduleEventLogbookType

internal class ScheduleDayFragmentOnSelectEventClosure3(private val receiver: ScheduleDayFragment): (ScheduleEventLogbookType) -> Unit {
    override fun invoke(p0: ScheduleEventLogbookType) {
        receiver.onSelectTrackingAction(p0)
    }
}
