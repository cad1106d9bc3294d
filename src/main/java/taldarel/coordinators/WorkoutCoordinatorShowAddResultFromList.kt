/*
 * Forwards its three arguments (model, nullable cardId and field) to showAddResult, and a null
 * cardId is passed on as null.
 */
package taldarel.coordinators

import taldarel.application.workout.WorkoutExerciseViewModel

internal class WorkoutCoordinatorShowAddResultFromList(private val receiver: WorkoutCoordinator) :
    Function3<WorkoutExerciseViewModel, String?, Int, Unit> {
  public override fun invoke(
    model: WorkoutExerciseViewModel,
    cardId: String?,
    field: Int
  ): Unit = receiver.showAddResult(model, cardId, field)
}
