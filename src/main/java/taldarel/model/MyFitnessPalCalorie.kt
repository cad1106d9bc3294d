/*
 * Holds the grams, calories and calorie share of one macronutrient.
 */
package taldarel.model

data class MyFitnessPalCalorie (
		val grams: Double,
		val calories: Double,
		val calories_percent: Double
)
