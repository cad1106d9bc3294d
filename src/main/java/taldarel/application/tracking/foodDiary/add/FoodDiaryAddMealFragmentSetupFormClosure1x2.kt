package taldarel.application.tracking.foodDiary.add

import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

internal object FoodDiaryAddMealFragmentSetupFormClosure1x2 : (FormSingleLineEditTextElement) -> Unit {
    override fun invoke(textElement: FormSingleLineEditTextElement): Unit =
        textElement.run {
            setTitle("Title")
            setHint("eg. lunch, snack")
            value = ""
            isRequired = true
            isEnabled = true
            maxLines = 1
        }
}
