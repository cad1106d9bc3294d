package taldarel.coordinators

import taldarel.model.FoodDiaryEntry

internal class TrackingCoordinatorCreateClosure8(private val receiver: TrackingCoordinator): (FoodDiaryEntry) -> Unit {
    override fun invoke(p1: FoodDiaryEntry) = receiver.showFoodDiaryEditMeal(p1)
}
