/*
 * Callback that opens the progress photo upload dialog through TrackingCoordinator.
 */
package taldarel.coordinators

internal class TrackingCoordinatorShowProgressPhotoAddPhoto(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showProgressPhotoAddPhoto()
}
