/*
 * Sets up the optional multi-line Notes field, prefilled from the current set's note.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import com.thejuki.kformmaster.model.FormMultiLineEditTextElement
import taldarel.model.ResultSet

internal class ResultTrackingEditResultFragmentNotesField (private val current: ResultSet?) : ((FormMultiLineEditTextElement) -> Unit) {

    override fun invoke(textArea: FormMultiLineEditTextElement) {
        textArea.title = "Notes"
        // A null set or a null note both give an empty field.
        textArea.value = current?.note ?: ""
        // Limits the field to four lines.
        textArea.maxLines = 4
        textArea.required = false
        textArea.enabled = true
    }
}
