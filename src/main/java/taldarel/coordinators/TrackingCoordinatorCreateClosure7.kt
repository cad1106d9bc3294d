package taldarel.coordinators

internal class TrackingCoordinatorCreateClosure7(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showFoodDiaryAddMeal()
}
