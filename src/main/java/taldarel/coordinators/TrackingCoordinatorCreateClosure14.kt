package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure14(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showResultTrackingAddResult()
}
