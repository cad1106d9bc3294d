/*
 * Callback for the edit-result view model that refetches the selected result's data.
 */
package taldarel.coordinators

internal class TrackingCoordinatorReloadResultsFromEditResult(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadResults()
}
