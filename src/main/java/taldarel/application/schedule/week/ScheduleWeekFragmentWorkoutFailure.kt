/*
 * Callback that does nothing when invoked, shared as a single object instance.
 */
package taldarel.application.schedule.week

internal object ScheduleWeekFragmentWorkoutFailure : () -> Unit {
    override fun invoke() { }
}
