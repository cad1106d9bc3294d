/*
 * Pairs a video URL with a processing flag.
 */
package taldarel.model

data class AssessmentVideo(
        var processing: Boolean,
        var url: String
) {
    /**
     * True for any non-empty url.
     */
    val hasVideo: Boolean get() = url.count() > 0
}
