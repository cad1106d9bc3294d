/*
 * Groups meals, macro totals and calorie breakdowns, each in a map keyed by string.
 */
package taldarel.model

data class MyFitnessPal (
		val mfp_meals: Map<String, MyFitnessPalMeals>,
		val total_macros_including_ptd: Map<String, MyFitnessPalTotal>,
		val calories: Map<String, MyFitnessPalCalories>
)
