package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure11(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadFoodDiary()
}
