/*
 * A meal from MyFitnessPal, identified only by its name.
 */
package taldarel.model

data class MyFitnessPalMeal(
    val name: String
)
