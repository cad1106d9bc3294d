/*
 * Callback that forwards a tapped entry's result, set, set number and date to TrackingCoordinator,
 * which stores them and opens the edit dialog.
 */
package taldarel.coordinators

import taldarel.model.ResultSet
import taldarel.model.ResultTracking

internal class TrackingCoordinatorShowResultTrackingEditResult(private val receiver: TrackingCoordinator): (ResultTracking, ResultSet, Int, String) -> Unit {
    override fun invoke(result: ResultTracking, set: ResultSet, setNumber: Int, date: String) = receiver.showResultTrackingEditResult(result, set, setNumber, date)
}
