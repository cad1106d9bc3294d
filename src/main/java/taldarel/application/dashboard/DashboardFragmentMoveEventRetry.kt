/*
 * A callback that holds one fixed date and calls the fragment's moveEvent with it each time.
 */
package taldarel.application.dashboard

import java.util.Date

internal class DashboardFragmentMoveEventRetry(private val fragment: DashboardFragment, private val date: Date): () -> Unit {
    override fun invoke() {
        fragment.moveEvent(date)
    }
}
