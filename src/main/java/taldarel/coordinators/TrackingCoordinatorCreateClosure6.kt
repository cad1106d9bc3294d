package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure6(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadProgressPhotos()
}
