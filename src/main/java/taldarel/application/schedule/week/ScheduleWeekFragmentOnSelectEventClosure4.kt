package taldarel.application.schedule.week

import taldarel.model.ScheduleEvent

internal class ScheduleWeekFragmentOnSelectEventClosure4(private val receiver: ScheduleWeekFragment) : (ScheduleEvent) -> Unit {
    override fun invoke(p0: ScheduleEvent) {
        receiver.onSelectMoveEvent(p0)
    }
}
