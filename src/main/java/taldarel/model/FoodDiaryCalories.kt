package taldarel.model

/**
 * Per-date protein, carb and fat breakdown with overall calorie and gram totals.
 */
data class FoodDiaryCalories(
        var date: String,
        var protein: FoodDiaryCalorie,
        var carbs: FoodDiaryCalorie,
        var fat: FoodDiaryCalorie,
        var all_calories: Double,
        var total_grams: Double
)
