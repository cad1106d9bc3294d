package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure17(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.dismissWorkout()
}
