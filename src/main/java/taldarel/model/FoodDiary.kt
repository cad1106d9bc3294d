/*
 * Builds a food diary from a FoodDiaryPayload: the flag, diary and drinks are carried over as they
 * are, while the payload's keyed macro and calorie entries are flattened into lists of records.
 * The secondary constructor is the only conversion path shown.
 */
package taldarel.model

data class FoodDiary(
        var using_mfp: Boolean,
        var diary: List<FoodDiaryEntry>,
        var drinks: List<FoodDiaryDrink>,
        var total_macros: List<FoodDiaryMacros>,
        var calories: List<FoodDiaryCalories>
){
    constructor(payload: FoodDiaryPayload) : this(
            using_mfp = payload.using_mfp,
            diary = payload.diary,
            drinks = payload.drinks,
            total_macros = payload.total_macros.map {
                // Each entry's key becomes the record's first field, so one FoodDiaryMacros is
                // produced per key, in the order the payload yields them.
                FoodDiaryMacros(it.key,
                        it.value.calories,
                        it.value.carbohydrates,
                        it.value.fat,
                        it.value.protein,
                        it.value.cholesterol,
                        it.value.sodium,
                        it.value.sugar,
                        it.value.fiber)
            },

            calories = payload.calories.map {
                // Here the key fills the date field of FoodDiaryCalories.
                FoodDiaryCalories(it.key,
                        it.value.protein,
                        it.value.carbs,
                        it.value.fat,
                        it.value.all_calories,
                        it.value.total_grams)
            }
    )
}
