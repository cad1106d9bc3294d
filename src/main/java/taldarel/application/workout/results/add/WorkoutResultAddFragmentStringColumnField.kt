/*
 * Configures an optional single-line text element for one result column, titled with the column
 * name and prefilled with the given preset value. On focus, the cursor moves after the existing
 * text, so typing appends.
 */
package taldarel.application.workout.results.add

import android.widget.EditText

import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

import taldarel.model.ResultRecordColumn

class WorkoutResultAddFragmentStringColumnField(
    private val column: ResultRecordColumn,
    private val presetValue: String
) : (FormSingleLineEditTextElement) -> Unit {
    override fun invoke (elem: FormSingleLineEditTextElement) {
        elem.title = column.name
        elem.value = presetValue
        elem.required = false
        elem.enabled = true
        elem.maxLines = 1
        // Move the cursor to the end of the text when the field gains focus
        elem.onFocus = {
            (elem.editView as EditText).let { it.setSelection(it.length()) }
        }
    }
}
