package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure13(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.reloadResults()
}
