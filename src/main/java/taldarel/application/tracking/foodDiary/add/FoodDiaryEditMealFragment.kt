/*
 * Extends the add-meal screen. Once the parent has built the form, it copies the view model's
 * entry into the date, title and description fields, and it wires a delete button that asks for
 * confirmation first. Deletion goes through the view model. Success pops the back stack, and
 * failure shows a saving error whose retry repeats the deletion.
 */
package taldarel.application.tracking.foodDiary.add

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.taldarel.R
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormPickerDateElement

import taldarel.shared.helpers.strServerDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

// The add-meal form filled with a logged meal, which it saves in place or deletes
class FoodDiaryEditMealFragment : FoodDiaryAddMealFragment() {

    /**
     * This layout holds the foodDiaryDeleteMeal button that onViewCreated looks up.
     */
    override val layout = R.layout.fragment_food_diary_edit_meal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When entry is null nothing is prefilled, and the fields keep whatever the parent set.
        viewModel.entry?.let { meal ->
            formBuilder.elements.forEach {
                when (it.tag) {
                    // The casts expect a date picker under the Date tag and string elements under
                    // Title and Description; any other element type there throws
                    // ClassCastException.
                    Tag.Date.ordinal -> (it as FormPickerDateElement).dateValue = meal.date_string.strServerDate()
                    // A null meal name or description becomes an empty string, so the field is
                    // blanked, not left at its default.
                    Tag.Title.ordinal -> (it as BaseFormElement<String>).value = meal.meal.orEmpty()
                    Tag.Description.ordinal -> (it as BaseFormElement<String>).value = meal.description.orEmpty()
                }
            }
        }
        view.findViewById<View>(R.id.foodDiaryDeleteMeal).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_meal_confirm)
                .setPositiveButton(R.string.delete) { _, _ -> deleteMeal() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun deleteMeal() {
        viewModel.deleteMeal { result ->
            if (result.isSuccess) {
                // If the fragment is detached, activity is null and nothing is popped.
                activity?.supportFragmentManager?.popBackStack()
            } else {
                // The retry lambda calls deleteMeal again, so every failed attempt can open
                // another dialog.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { deleteMeal() } }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FoodDiaryEditMealFragment().apply { arguments = Bundle() }
    }
}
