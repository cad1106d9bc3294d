/*
 * A singleton zero-argument callback with an empty invoke body, so calling it changes nothing.
 */
package taldarel.application.dashboard

internal object DashboardFragmentWorkoutFailure: () -> Unit {
    override fun invoke() {}
}
