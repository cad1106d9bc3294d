package taldarel.application.schedule.week

internal object ScheduleWeekFragmentEventSelectedClosure2 : () -> Unit {
    override fun invoke() { }
}
