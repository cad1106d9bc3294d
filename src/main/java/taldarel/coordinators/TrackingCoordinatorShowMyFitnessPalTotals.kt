/*
 * Callback that shows the current date's macro totals dialog through TrackingCoordinator.
 */
package taldarel.coordinators

internal class TrackingCoordinatorShowMyFitnessPalTotals(private val receiver: TrackingCoordinator): () -> Unit {
    override fun invoke() = receiver.showMyFitnessPalTotals()
}
