/*
 * Callback that forwards each invocation to the held fragment's onSelectEventAction.
 */
package taldarel.application.schedule.day

internal class ScheduleDayFragmentEventAction(private val receiver: ScheduleDayFragment): () -> Unit {
    override fun invoke() {
        receiver.onSelectEventAction()
    }
}
