package taldarel.application.dashboard

internal object DashboardFragmentEventSelectedClosure2: () -> Unit {
    override fun invoke() {}
}
