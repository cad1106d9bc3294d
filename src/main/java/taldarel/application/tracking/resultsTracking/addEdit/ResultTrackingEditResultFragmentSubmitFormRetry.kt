/*
 * Retry action that resubmits the held edit-result fragment's form each time it is invoked.
 */
package taldarel.application.tracking.resultsTracking.addEdit

internal class ResultTrackingEditResultFragmentSubmitFormRetry(private val fragment: ResultTrackingEditResultFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.submitForm()
    }

}
