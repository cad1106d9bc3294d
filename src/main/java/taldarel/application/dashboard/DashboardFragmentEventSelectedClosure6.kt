package taldarel.application.dashboard

internal object DashboardFragmentEventSelectedClosure6: () -> Unit {
    override fun invoke() {}
}
