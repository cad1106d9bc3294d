package taldarel.coordinators

internal class WorkoutCoordinatorCreateClosure15(private val receiver: WorkoutCoordinator) : Function1<Int, Unit> {
  public override fun invoke(p1: Int): Unit = receiver.showAppFeedback(p1)
}
