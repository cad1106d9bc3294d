/*
 * Wraps showVideoComparision; invoking it with an exercise calls the coordinator with that same
 * exercise.
 */
package taldarel.coordinators

import taldarel.model.Exercise

internal class WorkoutCoordinatorShowVideoComparision(private val receiver: WorkoutCoordinator) :
    Function1<Exercise, Unit> {
  public override fun invoke(exercise: Exercise): Unit = receiver.showVideoComparision(exercise)
}
