package taldarel.coordinators

import taldarel.model.Workout

internal class WorkoutCoordinatorCreateClosure2(private val receiver: WorkoutCoordinator) : Function1<Workout, Unit> {
  public override fun invoke(p1: Workout): Unit = receiver.showWorkoutList(p1)
}
