/*
 * Exposes showAppRating as a no-argument function; each invoke calls the coordinator once.
 */
package taldarel.coordinators

internal class WorkoutCoordinatorShowAppRating(private val receiver: WorkoutCoordinator) : Function0<Unit> {
  public override fun invoke(): Unit = receiver.showAppRating()
}
