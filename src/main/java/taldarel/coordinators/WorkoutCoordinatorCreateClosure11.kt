package taldarel.coordinators

import taldarel.model.ExerciseResult
import taldarel.model.ResultSet

internal class WorkoutCoordinatorCreateClosure11(private val receiver: WorkoutCoordinator) :
    Function4<ExerciseResult, ResultSet, Int, String, Unit> {
  public override fun invoke(
    p1: ExerciseResult,
    p2: ResultSet,
    p3: Int,
    p4: String
  ): Unit = receiver.showEditResult(p1, p2, p3, p4)
}
