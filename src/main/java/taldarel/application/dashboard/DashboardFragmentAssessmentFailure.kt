/*
 * A singleton no-argument callback whose invocation does nothing at all.
 */
package taldarel.application.dashboard

internal object DashboardFragmentAssessmentFailure: () -> Unit {
    override fun invoke() {}
}
