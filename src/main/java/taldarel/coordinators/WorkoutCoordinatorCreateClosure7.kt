package taldarel.coordinators

import taldarel.model.Exercise

internal class WorkoutCoordinatorCreateClosure7(private val receiver: WorkoutCoordinator) :
    Function1<Exercise, Unit> {
  public override fun invoke(p1: Exercise): Unit = receiver.showVideoComparision(p1)
}
