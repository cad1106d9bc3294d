/*
 * A singleton zero-argument callback whose invocation has no effect.
 */
package taldarel.application.dashboard

internal object DashboardFragmentFormFailure: () -> Unit {
    override fun invoke() {}
}
