/*
 * Callback that forwards each invocation to the given fragment's onSelectEventAction method.
 */
package taldarel.application.schedule.week

internal class ScheduleWeekFragmentEventAction(private val receiver: ScheduleWeekFragment) : () -> Unit {
    override fun invoke() {
        receiver.onSelectEventAction()
    }
}
