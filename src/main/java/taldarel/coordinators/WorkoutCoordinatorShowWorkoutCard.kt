/*
 * Forwards each workout given to invoke on to the coordinator's showWorkoutCard.
 */
package taldarel.coordinators

import taldarel.model.Workout

internal class WorkoutCoordinatorShowWorkoutCard(private val receiver: WorkoutCoordinator) : Function1<Workout, Unit> {
  public override fun invoke(workout: Workout): Unit = receiver.showWorkoutCard(workout)
}
