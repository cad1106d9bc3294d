package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure17(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadResults()
}
