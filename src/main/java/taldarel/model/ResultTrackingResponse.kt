/*
 * Wraps a mutable list of result tracking items as one response.
 */
package taldarel.model

data class ResultTrackingResponse(
    var items: MutableList<ResultTracking>
)
