/*
 * Retry action that calls submitForm again on the add-meal fragment it holds.
 */
package taldarel.application.tracking.foodDiary.add

internal class FoodDiaryAddMealFragmentSubmitFormRetry(private val fragment: FoodDiaryAddMealFragment) : () -> Unit {
    override fun invoke() {
        fragment.submitForm()
    }
}
