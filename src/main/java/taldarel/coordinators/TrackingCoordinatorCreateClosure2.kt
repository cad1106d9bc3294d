package taldarel.coordinators

import taldarel.model.Habit

internal class TrackingCoordinatorCreateClosure2(private val receiver: TrackingCoordinator): (Habit) -> Unit {
    override fun invoke(p1: Habit) = receiver.showHabit(p1)
}
