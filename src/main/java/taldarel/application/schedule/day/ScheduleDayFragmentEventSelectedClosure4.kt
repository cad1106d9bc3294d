package taldarel.application.schedule.day

internal object ScheduleDayFragmentEventSelectedClosure4 : () -> Unit {
    override fun invoke() {
    }
}
