/*
 * Adapts showWorkoutList into a Function1 that takes a workout and forwards it unchanged.
 */
package taldarel.coordinators

import taldarel.model.Workout

internal class WorkoutCoordinatorShowWorkoutList(private val receiver: WorkoutCoordinator) : Function1<Workout, Unit> {
  public override fun invoke(workout: Workout): Unit = receiver.showWorkoutList(workout)
}
