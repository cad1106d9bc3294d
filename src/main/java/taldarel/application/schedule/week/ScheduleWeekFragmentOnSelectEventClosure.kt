package taldarel.application.schedule.week

internal class ScheduleWeekFragmentOnSelectEventClosure(private val receiver: ScheduleWeekFragment) : () -> Unit {
    override fun invoke() {
        receiver.onSelectEventAction()
    }
}
