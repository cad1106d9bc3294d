package taldarel.application.schedule.day

internal class ScheduleDayFragmentOnSelectEventClosure(private val receiver: ScheduleDayFragment): () -> Unit {
    override fun invoke() {
        receiver.onSelectEventAction()
    }
}
