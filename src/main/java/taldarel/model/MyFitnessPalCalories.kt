/*
 * Combines protein, carb and fat breakdowns with overall calorie and gram totals; only date can be
 * reassigned.
 */
package taldarel.model

data class MyFitnessPalCalories (
		var date: String,
		val protein: MyFitnessPalCalorie,
		val carbs: MyFitnessPalCalorie,
		val fat: MyFitnessPalCalorie,
		val all_calories: Double,
		val total_grams: Double
)
