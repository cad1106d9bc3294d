package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure12(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showFoodDiaryItemSearch()
}
