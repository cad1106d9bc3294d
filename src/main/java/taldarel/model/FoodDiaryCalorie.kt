package taldarel.model

/**
 * Grams, calories and calorie percentage for one macronutrient.
 */
data class FoodDiaryCalorie(
        var grams: Double,
        var calories:Double,
        var calories_percent:Double
)
