/*
 * Callback for the detail view model that makes the coordinator refetch the results.
 */
package taldarel.coordinators

internal class TrackingCoordinatorReloadResultsFromDetail(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadResults()
}
