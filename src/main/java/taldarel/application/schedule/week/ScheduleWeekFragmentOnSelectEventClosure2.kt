package taldarel.application.schedule.week

import taldarel.model.CheckInState

internal class ScheduleWeekFragmentOnSelectEventClosure2(private val receiver: ScheduleWeekFragment) : (CheckInState) -> Unit {
    override fun invoke(p0: CheckInState) {
        receiver.onToggleCheckin(p0)
    }
}
