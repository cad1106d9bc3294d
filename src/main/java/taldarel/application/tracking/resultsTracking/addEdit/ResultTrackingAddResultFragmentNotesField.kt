/*
 * Sets up an optional, enabled multi-line notes field that starts empty and shows at most four
 * lines.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import com.thejuki.kformmaster.model.FormMultiLineEditTextElement

internal object ResultTrackingAddResultFragmentNotesField : (FormMultiLineEditTextElement) -> Unit {

    override fun invoke(textArea: FormMultiLineEditTextElement) {
        textArea.title = "Notes"
        textArea.value = ""
        textArea.maxLines = 4
        textArea.required = false
        textArea.enabled = true
    }
}
