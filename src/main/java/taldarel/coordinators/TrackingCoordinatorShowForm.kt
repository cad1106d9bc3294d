/*
 * Callback that forwards a chosen AdminForm to the coordinator's showForm.
 */
package taldarel.coordinators

import taldarel.model.AdminForm

internal class TrackingCoordinatorShowForm(private val receiver: TrackingCoordinator): (AdminForm) -> Unit {
    override fun invoke(item: AdminForm) = receiver.showForm(item)
}
