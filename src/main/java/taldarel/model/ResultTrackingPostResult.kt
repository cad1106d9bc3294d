/*
 * Bundles a status flag with the saved record and its tracking item.
 */
package taldarel.model

data class ResultTrackingPostResult(
    var status: Boolean,
    var saved: ResultRecord,
    var item: ResultTracking
)
