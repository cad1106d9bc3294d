/*
 * Callback that passes a tapped result to TrackingCoordinator, which stores it and opens its
 * detail screen.
 */
package taldarel.coordinators

import taldarel.model.ResultTracking

internal class TrackingCoordinatorShowResultTrackingDetail(private val receiver: TrackingCoordinator): (ResultTracking) -> Unit {
    override fun invoke(item: ResultTracking) = receiver.showResultTrackingDetail(item)
}
