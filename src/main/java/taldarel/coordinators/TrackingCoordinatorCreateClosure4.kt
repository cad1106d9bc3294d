package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure4(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showProgressPhotoAddPhoto()
}
