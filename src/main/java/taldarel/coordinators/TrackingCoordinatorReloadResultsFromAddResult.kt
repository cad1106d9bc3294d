/*
 * Callback for the add-result view model that refetches the selected result.
 */
package taldarel.coordinators

internal class TrackingCoordinatorReloadResultsFromAddResult(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadResults()
}
