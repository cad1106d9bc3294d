package taldarel.application.tracking.foodDiary.add

internal class FoodDiaryAddMealFragmentSubmitFormClosure2x1(private val fragment: FoodDiaryAddMealFragment) : () -> Unit {
    override fun invoke() {
        fragment.submitForm()
    }
}
