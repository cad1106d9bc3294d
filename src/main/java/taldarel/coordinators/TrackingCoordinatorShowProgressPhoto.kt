/*
 * Callback that opens the given progress photo's original image in a viewer dialog.
 */
package taldarel.coordinators

import taldarel.model.ProgressPhoto

internal class TrackingCoordinatorShowProgressPhoto(private val receiver: TrackingCoordinator): (ProgressPhoto) -> Unit {
    override fun invoke(photo: ProgressPhoto) = receiver.showProgressPhoto(photo)
}
