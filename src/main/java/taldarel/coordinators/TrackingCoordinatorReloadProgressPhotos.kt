/*
 * Callback that has TrackingCoordinator ask the progress photos list to refetch.
 */
package taldarel.coordinators

internal class TrackingCoordinatorReloadProgressPhotos(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.reloadProgressPhotos()
}
