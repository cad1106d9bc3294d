/*
 * Stateless no-argument callback whose invocation does nothing at all.
 */
package taldarel.application.schedule.day

internal object ScheduleDayFragmentAssessmentFailure : () -> Unit {
    override fun invoke() {
    }
}
