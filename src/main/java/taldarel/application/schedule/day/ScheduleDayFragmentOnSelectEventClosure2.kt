package taldarel.application.schedule.day

import taldarel.model.CheckInState

internal class ScheduleDayFragmentOnSelectEventClosure2(private val receiver: ScheduleDayFragment): (CheckInState) -> Unit {
    override fun invoke(p0: CheckInState) {
        receiver.onToggleCheckin(p0)
    }
}
