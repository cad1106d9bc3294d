package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure4(private val receiver: WorkoutCoordinator) : () -> Unit {
  public override fun invoke(): Unit = receiver.dismissWorkout()
}
