/*
 * Callback that layers the food search over the open meal form.
 */
package taldarel.coordinators

internal class TrackingCoordinatorShowFoodDiaryItemSearch(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showFoodDiaryItemSearch()
}
