package taldarel.application.schedule.day

internal object ScheduleDayFragmentEventSelectedClosure2 : () -> Unit {
    override fun invoke() {
    }
}
