/*
 * Wraps dismissWorkout as a Function0<Unit>; each invoke calls the coordinator directly.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorDismissWorkoutFromAppRating(private val receiver: WorkoutCoordinator) : Function0<Unit> {
  public override fun invoke(): Unit = receiver.dismissWorkout()
}
