package taldarel.coordinators

import taldarel.model.AdminForm

internal class TrackingCoordinatorCreateClosure20(private val receiver: TrackingCoordinator): (AdminForm) -> Unit {
    override fun invoke(p1: AdminForm) = receiver.showForm(p1)
}
