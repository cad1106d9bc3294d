package taldarel.application.schedule.week

internal object ScheduleWeekFragmentEventSelectedClosure4 : () -> Unit {
    override fun invoke() { }
}
