/*
 * Lets callers hold dismissWorkout as a () -> Unit that forwards each invocation.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorDismissWorkoutFromLanding(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.dismissWorkout()
}
