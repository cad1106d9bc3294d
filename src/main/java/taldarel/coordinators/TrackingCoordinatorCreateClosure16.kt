package taldarel.coordinators

import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel

internal class TrackingCoordinatorCreateClosure16(private val receiver: TrackingCoordinator): (ResultTrackingDetailViewModel) -> Unit {
    override fun invoke(p1: ResultTrackingDetailViewModel) = receiver.showResultTrackingChartOptions(p1)
}
