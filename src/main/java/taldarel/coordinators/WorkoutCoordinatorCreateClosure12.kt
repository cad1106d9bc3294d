package taldarel.coordinators

import taldarel.application.workout.results.detail.WorkoutResultsViewModel

internal class WorkoutCoordinatorCreateClosure12(private val receiver: WorkoutCoordinator) :
    Function1<WorkoutResultsViewModel, Unit> {
  public override fun invoke(p1: WorkoutResultsViewModel): Unit =
      receiver.showResultTrackingChartOptions(p1)
}
