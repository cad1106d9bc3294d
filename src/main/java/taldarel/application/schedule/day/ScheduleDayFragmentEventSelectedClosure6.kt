package taldarel.application.schedule.day

internal object ScheduleDayFragmentEventSelectedClosure6 : () -> Unit {
    override fun invoke() {
    }
}
