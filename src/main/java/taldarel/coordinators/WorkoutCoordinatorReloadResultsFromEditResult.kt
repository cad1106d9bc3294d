/*
 * Forwards each invocation to the coordinator's reloadResults, packaged as a no-argument function
 * object.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorReloadResultsFromEditResult(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.reloadResults()
}
