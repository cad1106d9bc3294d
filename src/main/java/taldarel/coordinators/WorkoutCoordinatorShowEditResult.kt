/*
 * Packs showEditResult into a four-argument function object; the result entry, its set, the set
 * number and the date string reach the coordinator in that order.
 */
package taldarel.coordinators

import taldarel.model.ExerciseResult
import taldarel.model.ResultSet

internal class WorkoutCoordinatorShowEditResult(private val receiver: WorkoutCoordinator) :
    Function4<ExerciseResult, ResultSet, Int, String, Unit> {
  public override fun invoke(
    entry: ExerciseResult,
    set: ResultSet,
    setNumber: Int,
    date: String
  ): Unit = receiver.showEditResult(entry, set, setNumber, date)
}
