package taldarel.coordinators

import taldarel.model.TrackingMenuItem

internal class TrackingCoordinatorCreateClosure(private val receiver: TrackingCoordinator): (TrackingMenuItem) -> Unit {
    override fun invoke(p1: TrackingMenuItem) = receiver.selectTrackingMenuItem(p1)
}
