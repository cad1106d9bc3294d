/*
 * Forwards a check-in state chosen in the event dialog to the week fragment.
 */
package taldarel.application.schedule.week

import taldarel.model.CheckInState

internal class ScheduleWeekFragmentToggleCheckin(private val receiver: ScheduleWeekFragment) : (CheckInState) -> Unit {
    override fun invoke(state: CheckInState) {
        receiver.onToggleCheckin(state)
    }
}
