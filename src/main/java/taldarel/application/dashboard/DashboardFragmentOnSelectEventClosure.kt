package taldarel.application.dashboard

internal class DashboardFragmentOnSelectEventClosure(private val fragment: DashboardFragment): () -> Unit {
    override fun invoke() {
        fragment.onSelectEventAction()
    }
}
