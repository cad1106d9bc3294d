package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure19(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadResults()
}
