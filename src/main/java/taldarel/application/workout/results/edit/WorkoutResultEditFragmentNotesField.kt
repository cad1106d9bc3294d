/*
 * Fills the optional Notes element, capped at four lines, from the result set's note, and uses an
 * empty value when the set or its note is null.
 */
package taldarel.application.workout.results.edit

import com.thejuki.kformmaster.model.FormMultiLineEditTextElement

import taldarel.model.ResultSet

class WorkoutResultEditFragmentNotesField(
    private val set: ResultSet?)
    : Function1<FormMultiLineEditTextElement, Unit>
{
    override fun invoke(textElement: FormMultiLineEditTextElement)
    {
        textElement.title = "Notes"
        textElement.value = set?.note ?: ""
        textElement.maxLines = 4
        textElement.required = false
        textElement.enabled = true
    }
}
