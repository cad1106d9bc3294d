package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure10(private val receiver: WorkoutCoordinator) : Function0<Unit> {
  public override fun invoke(): Unit = receiver.showAppRating()
}
