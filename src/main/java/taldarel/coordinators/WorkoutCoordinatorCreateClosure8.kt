package taldarel.coordinators

import taldarel.application.workout.WorkoutExerciseViewModel

internal class WorkoutCoordinatorCreateClosure8(private val receiver: WorkoutCoordinator) :
    Function3<WorkoutExerciseViewModel, String?, Int, Unit> {
  public override fun invoke(
    p1: WorkoutExerciseViewModel,
    p2: String?,
    p3: Int
  ): Unit = receiver.showAddResult(p1, p2, p3)
}
