/*
 * Configures the optional multi-line notes element of the result form. It is prefilled from the
 * latest record only when the exercise model reports at least one set, and the cursor stays at the
 * end when the field gains focus.
 */
package taldarel.application.workout.results.add

import android.widget.EditText

import com.thejuki.kformmaster.model.FormMultiLineEditTextElement

import taldarel.model.ResultRecord

class WorkoutResultAddFragmentNotesField(
        private val fragment: WorkoutResultAddFragment,
        private val latest: ResultRecord?
) : (FormMultiLineEditTextElement) -> Unit {
    override fun invoke(elem: FormMultiLineEditTextElement) {
        val presetValue: String = if (fragment.viewModel.model.setCount > 0 && latest != null) { latest.note } else { "" }
        elem.title = "Notes"
        elem.value = presetValue
        elem.maxLines = 4
        elem.required = false
        elem.enabled = true
        // The safe call skips showing the keyboard while the element has no edit view.
        elem.editView?.showKeyboard()
        // Move the cursor to the end of the text when the field gains focus
        elem.onFocus = {
            (elem.editView as EditText).let { it.setSelection(it.length()) }
        }
    }
}
