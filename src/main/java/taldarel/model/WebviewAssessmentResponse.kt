/*
 * Holds the fields an assessment webview event reports back, most optional.
 */
package taldarel.model

data class WebviewAssessmentResponse(
    val event: String,
    val saved: Boolean?,
    val sheets: List<RecordSheet>?,
    val testId: String?,
    val sheetId: String?
)
