package taldarel.coordinators

import taldarel.model.ResultTracking

internal class TrackingCoordinatorCreateClosure13(private val receiver: TrackingCoordinator): (ResultTracking) -> Unit {
    override fun invoke(p1: ResultTracking) = receiver.showResultTrackingDetail(p1)
}
