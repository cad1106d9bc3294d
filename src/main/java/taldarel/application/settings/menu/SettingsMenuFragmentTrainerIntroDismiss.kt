/*
 * Shared singleton for any () -> Unit parameter; invoking it has no effect.
 */
package taldarel.application.settings.menu

internal object SettingsMenuFragmentTrainerIntroDismiss: () -> Unit {
    // No-op callback.
    override fun invoke() {
    }
}
