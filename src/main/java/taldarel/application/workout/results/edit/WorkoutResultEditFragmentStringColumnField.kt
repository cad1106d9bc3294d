/*
 * Configures an optional single-line text element for one result column, titled with the column
 * name and given the entry's raw value unchanged, null included.
 */
package taldarel.application.workout.results.edit

import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import taldarel.model.ResultRecordColumn

class WorkoutResultEditFragmentStringColumnField(
    private val column: ResultRecordColumn,
    private val entryValue: String?)
    : Function1<FormSingleLineEditTextElement, Unit>
{
    override fun invoke(textElement: FormSingleLineEditTextElement)
    {
        with(textElement)
        {
            title = column.name
            value = entryValue
            required = false
            enabled = true
            maxLines = 1
        }
    }
}
