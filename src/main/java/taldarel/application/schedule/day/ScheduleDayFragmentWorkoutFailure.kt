/*
 * Stateless no-argument callback whose invocation does nothing at all.
 */
package taldarel.application.schedule.day

internal object ScheduleDayFragmentWorkoutFailure : () -> Unit {
    override fun invoke() {
    }
}
