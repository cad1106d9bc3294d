package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure16(private val receiver: WorkoutCoordinator) : Function0<Unit> {
  public override fun invoke(): Unit = receiver.dismissWorkout()
}
