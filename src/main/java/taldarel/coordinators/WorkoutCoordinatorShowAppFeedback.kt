/*
 * Forwards the given rating number to showAppFeedback, as a one-argument function object.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorShowAppFeedback(private val receiver: WorkoutCoordinator) : Function1<Int, Unit> {
  public override fun invoke(rating: Int): Unit = receiver.showAppFeedback(rating)
}
