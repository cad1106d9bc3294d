package taldarel.application.dashboard

internal object DashboardFragmentEventSelectedClosure4: () -> Unit {
    override fun invoke() {}
}
