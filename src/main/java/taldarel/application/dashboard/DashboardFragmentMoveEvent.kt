/*
 * A callback that takes a schedule event and hands it to the fragment's onSelectMoveEvent.
 */
package taldarel.application.dashboard

import taldarel.model.ScheduleEvent

internal class DashboardFragmentMoveEvent(private val fragment: DashboardFragment): (ScheduleEvent) -> Unit {
    override fun invoke(event: ScheduleEvent): Unit {
        fragment.onSelectMoveEvent(event)
    }
}
