/*
 * Wraps a list of MyFitnessPalMeal entries in one data object.
 */
package taldarel.model

data class MyFitnessPalMeals(
    val meals: List<MyFitnessPalMeal>
)
