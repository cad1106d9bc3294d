/*
 * Carries a webview form event name and whether it was saved.
 */
package taldarel.model

data class WebviewFormResponse(
    val saved: Boolean,
    val event: String
)
