/*
 * Callback that hands a habit to TrackingCoordinator to open its detail.
 */
package taldarel.coordinators

import taldarel.model.Habit

internal class TrackingCoordinatorShowHabit(private val receiver: TrackingCoordinator): (Habit) -> Unit {
    override fun invoke(habit: Habit) = receiver.showHabit(habit)
}
