/*
 * Callback that passes a tapped diary entry to TrackingCoordinator, which then opens the edit-meal
 * form.
 */
package taldarel.coordinators

import taldarel.model.FoodDiaryEntry

internal class TrackingCoordinatorShowFoodDiaryEditMeal(private val receiver: TrackingCoordinator): (FoodDiaryEntry) -> Unit {
    override fun invoke(entry: FoodDiaryEntry) = receiver.showFoodDiaryEditMeal(entry)
}
