/*
 * Callback that opens a blank add-meal form through TrackingCoordinator.
 */
package taldarel.coordinators

internal class TrackingCoordinatorShowFoodDiaryAddMeal(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showFoodDiaryAddMeal()
}
