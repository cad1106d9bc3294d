/*
 * Passes the given exercise to showPastResults, as a one-argument function object that callers can
 * hold.
 */
package taldarel.coordinators

import taldarel.model.Exercise

internal class WorkoutCoordinatorShowPastResults(private val receiver: WorkoutCoordinator) :
    Function1<Exercise, Unit> {
  public override fun invoke(exercise: Exercise): Unit = receiver.showPastResults(exercise)
}
