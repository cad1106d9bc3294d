package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure10(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showMyFitnessPalTotals()
}
