/*
 * Callback that opens the add-result dialog for the currently selected result.
 */
package taldarel.coordinators

internal class TrackingCoordinatorShowResultTrackingAddResult(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showResultTrackingAddResult()
}
