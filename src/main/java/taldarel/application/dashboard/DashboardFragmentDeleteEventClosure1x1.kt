package taldarel.application.dashboard

internal class DashboardFragmentDeleteEventClosure1x1(private val fragment: DashboardFragment): () -> Unit {
    override fun invoke() {
        fragment.deleteEvent()
    }
}
