/*
 * Holds one assessment for the page that shows it, exposing its record sheets and a saved flag as
 * LiveData seeded from the assessment and false. onWebviewMessage decodes each JSON message with
 * Gson and updates only what that message carries. Navigation actions come in as lambda
 * properties.
 */
package taldarel.application.assessments.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import taldarel.model.Assessment
import taldarel.model.RecordSheet
import taldarel.model.WebviewAssessmentResponse

class AssessmentViewModel(
    val assessment: Assessment,
    var showAssessmentInstructions: () -> Unit,
    var showAssessmentAttachments: () -> Unit,
    var showAttachmentVideo: (testId: String, sheetId: String) -> Unit
) : ViewModel() {

    val recordSheets = MutableLiveData<List<RecordSheet>>(assessment.record_sheets)
    val saved = MutableLiveData<Boolean>(false)

    val hasAttachments: Boolean get() = assessment.attachments.isNotEmpty()

    // The assessment page posts what happened in it: a save, its record sheets, or a test whose technique video is wanted
    fun onWebviewMessage(message: String) {
        val response = Gson().fromJson(message, WebviewAssessmentResponse::class.java)
        // A null field leaves its LiveData alone. Setting value requires the main thread, so this
        // must be called there.
        response.sheets?.let { recordSheets.value = it }
        response.saved?.let { saved.value = it }
        // Both ids must be present; one alone shows nothing.
        if (response.testId != null && response.sheetId != null) {
            showAttachmentVideo(response.testId, response.sheetId)
        }
    }
}
