/*
 * A zero-argument callback that forwards its call to the fragment's onSelectEventAction.
 */
package taldarel.application.dashboard

internal class DashboardFragmentEventAction(private val fragment: DashboardFragment): () -> Unit {
    override fun invoke() {
        fragment.onSelectEventAction()
    }
}
