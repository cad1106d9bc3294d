/*
 * Callback that passes the selected progress photos to TrackingCoordinator, which stores them and
 * opens the comparison dialog.
 */
package taldarel.coordinators

import taldarel.model.ProgressPhoto

internal class TrackingCoordinatorShowProgressPhotoComparePhotos(private val receiver: TrackingCoordinator): (List<ProgressPhoto>) -> Unit {
    override fun invoke(photos: List<ProgressPhoto>) = receiver.showProgressPhotoComparePhotos(photos)
}
