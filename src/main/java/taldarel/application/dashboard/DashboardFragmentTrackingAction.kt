/*
 * A callback that takes a logbook type and forwards it to the fragment's onSelectTrackingAction,
 * keeping a reference to the fragment.
 */
package taldarel.application.dashboard

import taldarel.model.ScheduleEventLogbookType

internal class DashboardFragmentTrackingAction(private val fragment: DashboardFragment): (ScheduleEventLogbookType) -> Unit {
    override fun invoke(type: ScheduleEventLogbookType) {
        fragment.onSelectTrackingAction(type)
    }
}
