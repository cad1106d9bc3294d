package taldarel.application.schedule.day

import taldarel.model.ScheduleEvent

internal class ScheduleDayFragmentOnSelectEventClosure4(private val receiver: ScheduleDayFragment): (ScheduleEvent) -> Unit {
    override fun invoke(p0: ScheduleEvent) {
        receiver.onSelectMoveEvent(p0)
    }
}
