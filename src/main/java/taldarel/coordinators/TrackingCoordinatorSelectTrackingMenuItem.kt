/*
 * Callback for the tracking menu view model that forwards each tapped item to
 * TrackingCoordinator's navigation.
 */
package taldarel.coordinators

import taldarel.model.TrackingMenuItem

internal class TrackingCoordinatorSelectTrackingMenuItem(private val receiver: TrackingCoordinator): (TrackingMenuItem) -> Unit {
    override fun invoke(item: TrackingMenuItem) = receiver.selectTrackingMenuItem(item)
}
