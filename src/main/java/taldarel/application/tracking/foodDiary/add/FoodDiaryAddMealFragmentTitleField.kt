/*
 * Sets up the meal title as a required, enabled, single-line text element that starts empty and
 * shows a hint naming typical meals.
 */
package taldarel.application.tracking.foodDiary.add

import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

internal object FoodDiaryAddMealFragmentTitleField : (FormSingleLineEditTextElement) -> Unit {
    override fun invoke(textElement: FormSingleLineEditTextElement): Unit =
        textElement.run {
            title = "Title"
            hint = "eg. lunch, snack"
            value = ""
            required = true
            enabled = true
            maxLines = 1
        }
}
