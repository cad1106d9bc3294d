/*
 * Retry action that calls submitForm again on the add-result fragment it holds.
 */
package taldarel.application.tracking.resultsTracking.addEdit

internal class ResultTrackingAddResultFragmentSubmitFormRetry(private val fragment: ResultTrackingAddResultFragment) : (() -> Unit) {

    override fun invoke() = fragment.submitForm()

}
