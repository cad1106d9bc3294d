/*
 * Callback that passes MyFitnessPal meals to TrackingCoordinator, which stores them and opens
 * their list.
 */
package taldarel.coordinators

import taldarel.model.MyFitnessPalMeals

internal class TrackingCoordinatorShowMyFitnessPal(private val receiver: TrackingCoordinator): (MyFitnessPalMeals) -> Unit {
    override fun invoke(meals: MyFitnessPalMeals) = receiver.showMyFitnessPal(meals)
}
