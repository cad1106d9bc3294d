/*
 * Callback that lets the detail view model open the axis pickers, which write the chosen columns
 * back into that same view model.
 */
package taldarel.coordinators

import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel

internal class TrackingCoordinatorShowResultTrackingChartOptions(private val receiver: TrackingCoordinator): (ResultTrackingDetailViewModel) -> Unit {
    override fun invoke(viewModel: ResultTrackingDetailViewModel) = receiver.showResultTrackingChartOptions(viewModel)
}
