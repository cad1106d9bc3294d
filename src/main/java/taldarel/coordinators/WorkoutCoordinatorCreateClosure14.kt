package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure14(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.reloadResults()
}
