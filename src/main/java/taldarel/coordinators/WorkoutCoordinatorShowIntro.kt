/*
 * Wraps showIntro so that a workout passed to invoke goes straight to it.
 */
package taldarel.coordinators

import taldarel.model.Workout

internal class WorkoutCoordinatorShowIntro(private val receiver: WorkoutCoordinator) : Function1<Workout, Unit> {
  public override fun invoke(workout: Workout): Unit = receiver.showIntro(workout)
}
