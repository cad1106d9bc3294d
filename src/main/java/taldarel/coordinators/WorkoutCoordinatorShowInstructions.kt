/*
 * Forwards the chosen exercise to showInstructions, so callers can keep it as a Function1.
 */
package taldarel.coordinators

import taldarel.model.Exercise

internal class WorkoutCoordinatorShowInstructions(private val receiver: WorkoutCoordinator) :
    Function1<Exercise, Unit> {
  public override fun invoke(exercise: Exercise): Unit = receiver.showInstructions(exercise)
}
