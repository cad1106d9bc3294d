/*
 * Adapts the coordinator's dismissWorkout into a no-argument function object for callers.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorDismissWorkoutFromAppFeedback(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.dismissWorkout()
}
