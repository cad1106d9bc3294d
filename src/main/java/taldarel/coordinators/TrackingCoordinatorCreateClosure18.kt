package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure18(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadResults()
}
