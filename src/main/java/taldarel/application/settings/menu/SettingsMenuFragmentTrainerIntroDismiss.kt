package taldarel.application.settings.menu

internal object SettingsMenuFragmentShowTrainerIntroClosure: () -> Unit {
    // No-op callback.
    override fun invoke() {
    }
}
