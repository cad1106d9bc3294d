package taldarel.application.tracking.resultsTracking.addEdit

internal class ResultTrackingEditResultFragmentSubmitFormClosure2x1(private val fragment: ResultTrackingEditResultFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.submitForm()
    }

}
