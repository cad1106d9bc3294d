package taldarel.coordinators

import taldarel.model.ResultSet
import taldarel.model.ResultTracking

internal class TrackingCoordinatorCreateClosure15(private val receiver: TrackingCoordinator): (ResultTracking, ResultSet, Int, String) -> Unit {
    override fun invoke(p1: ResultTracking, p2: ResultSet, p3: Int, p4: String) = receiver.showResultTrackingEditResult(p1, p2, p3, p4)
}
