/*
 * Wraps reloadResults as a () -> Unit; each call reaches the coordinator as is.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorReloadResultsFromPastResults(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.reloadResults()
}
