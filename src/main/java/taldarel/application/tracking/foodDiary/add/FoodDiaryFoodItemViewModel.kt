package taldarel.application.tracking.foodDiary.add

import taldarel.model.FoodItem

class FoodDiaryFoodItemViewModel(val item: FoodItem) {
    var amount: Double = 1.0

    init {
        // A zero quantity falls back to an amount of one
        amount = if (item.quantity == 0.0) 1.0
        else item.quantity
    }
}
