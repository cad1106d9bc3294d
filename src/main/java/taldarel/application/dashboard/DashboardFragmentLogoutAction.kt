/*
 * A callback that, when invoked, runs the didSelectLogout handler on the fragment's view model.
 */
package taldarel.application.dashboard

internal class DashboardFragmentLogoutAction(private val fragment: DashboardFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.didSelectLogout.invoke()
    }
}
