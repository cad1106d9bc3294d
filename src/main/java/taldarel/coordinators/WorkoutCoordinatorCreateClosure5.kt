package taldarel.coordinators

import taldarel.model.Exercise

internal class WorkoutCoordinatorCreateClosure5(private val receiver: WorkoutCoordinator) :
    Function1<Exercise, Unit> {
  public override fun invoke(p1: Exercise): Unit = receiver.showInstructions(p1)
}
