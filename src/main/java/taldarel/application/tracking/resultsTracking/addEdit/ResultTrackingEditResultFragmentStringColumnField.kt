/*
 * Sets up an optional, editable single-line text field for one result column, titled with the
 * column name.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import taldarel.model.ResultRecordColumn

internal class ResultTrackingEditResultFragmentStringColumnField (private val column: ResultRecordColumn, private val entryValue: String?) : ((FormSingleLineEditTextElement) -> Unit) {

    override fun invoke(text: FormSingleLineEditTextElement) {
        text.title = column.name
        // entryValue is passed through unchanged, including null.
        text.value = entryValue
        text.required = false
        text.enabled = true
        text.maxLines = 1
    }
}
