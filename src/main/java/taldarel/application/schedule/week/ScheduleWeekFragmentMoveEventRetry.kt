/*
 * Callback holding a fragment and a Date that passes that same Date to the fragment's moveEvent on
 * each invocation.
 */
package taldarel.application.schedule.week

import java.util.Date

internal class ScheduleWeekFragmentMoveEventRetry(private val fragment: ScheduleWeekFragment,
                                                       private val date: Date) : () -> Unit {
    override fun invoke() {
        fragment.moveEvent(date)
    }
}
