/*
 * Callback that reloads the food diary's selected date through TrackingCoordinator.
 */
package taldarel.coordinators

internal class TrackingCoordinatorReloadFoodDiary(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadFoodDiary()
}
