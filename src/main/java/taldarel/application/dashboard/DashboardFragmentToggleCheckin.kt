/*
 * A callback that receives a check-in state and passes it unchanged to the fragment's
 * onToggleCheckin.
 */
package taldarel.application.dashboard

import taldarel.model.CheckInState

internal class DashboardFragmentToggleCheckin(private val fragment: DashboardFragment): (CheckInState) -> Unit {
    override fun invoke(state: CheckInState) {
        fragment.onToggleCheckin(state)
    }
}
