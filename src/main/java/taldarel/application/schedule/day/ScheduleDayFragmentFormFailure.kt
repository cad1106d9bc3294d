/*
 * Stateless no-argument callback whose invocation does nothing at all.
 */
package taldarel.application.schedule.day

internal object ScheduleDayFragmentFormFailure : () -> Unit {
    override fun invoke() {
    }
}
