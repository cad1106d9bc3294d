/*
 * Forwards a check-in state chosen in the event dialog to the day fragment.
 */
package taldarel.application.schedule.day

import taldarel.model.CheckInState

internal class ScheduleDayFragmentToggleCheckin(private val receiver: ScheduleDayFragment): (CheckInState) -> Unit {
    override fun invoke(state: CheckInState) {
        receiver.onToggleCheckin(state)
    }
}
