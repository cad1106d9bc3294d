/*
 * Mutable feedback record holding an integer rating, free text, a completion flag and an app
 * version string.
 */
package taldarel.model

data class AppFeedback (
    var rating: Int,
    var feedback: String,
    var completed: Boolean,
    var app_version: String
)
