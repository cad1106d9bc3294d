/*
 * Callback that calls moveEvent on the held fragment with the date fixed at construction.
 */
package taldarel.application.schedule.day

import java.util.Date

internal class ScheduleDayFragmentMoveEventRetry(private val fragment: ScheduleDayFragment, private val date: Date): () -> Unit {
    override fun invoke() {
        fragment.moveEvent(date)
    }
}
