/*
 * One date's totals: calories plus seven nutrients, each held as a Double.
 */
package taldarel.model

data class FoodDiaryMacros(
    var date: String,
    var calories: Double,
    var carbohydrates: Double,
    var fat: Double,
    var protein: Double,
    var cholesterol: Double,
    var sodium: Double,
    var sugar: Double,
    var fiber: Double
)
