package taldarel.coordinators

import taldarel.model.MyFitnessPalMeals

internal class TrackingCoordinatorCreateClosure9(private val receiver: TrackingCoordinator): (MyFitnessPalMeals) -> Unit {
    override fun invoke(p1: MyFitnessPalMeals) = receiver.showMyFitnessPal(p1)
}
