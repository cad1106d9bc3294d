package taldarel.coordinators

import taldarel.model.ProgressPhoto

internal class TrackingCoordinatorCreateClosure5(private val receiver: TrackingCoordinator): (List<ProgressPhoto>) -> Unit {
    override fun invoke(p1: List<ProgressPhoto>) = receiver.showProgressPhotoComparePhotos(p1)
}
