/*
 * Retry action that calls the dashboard fragment's deleteEvent again.
 */
package taldarel.application.dashboard

internal class DashboardFragmentDeleteEventRetry(private val fragment: DashboardFragment): () -> Unit {
    override fun invoke() {
        fragment.deleteEvent()
    }
}
