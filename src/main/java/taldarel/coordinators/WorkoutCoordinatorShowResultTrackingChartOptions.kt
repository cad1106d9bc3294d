/*
 * Forwards a results view model to showResultTrackingChartOptions, so callers can hold that
 * coordinator step as a plain Function1.
 */
package taldarel.coordinators

import taldarel.application.workout.results.detail.WorkoutResultsViewModel

internal class WorkoutCoordinatorShowResultTrackingChartOptions(private val receiver: WorkoutCoordinator) :
    Function1<WorkoutResultsViewModel, Unit> {
  public override fun invoke(viewModel: WorkoutResultsViewModel): Unit =
      receiver.showResultTrackingChartOptions(viewModel)
}
