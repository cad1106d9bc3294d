package taldarel.coordinators

import taldarel.model.ProgressPhoto

internal class TrackingCoordinatorCreateClosure3(private val receiver: TrackingCoordinator): (ProgressPhoto) -> Unit {
    override fun invoke(p1: ProgressPhoto) = receiver.showProgressPhoto(p1)
}
