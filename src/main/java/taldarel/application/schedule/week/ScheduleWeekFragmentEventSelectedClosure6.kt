package taldarel.application.schedule.week

internal object ScheduleWeekFragmentEventSelectedClosure6 : () -> Unit {
    override fun invoke() { }
}
