/*
 * Holds four non-null coaching flags: PDFs, videos, texts and spreadsheets.
 */
package taldarel.model

data class UserCoachingPermissions(
    val has_pdfs: Boolean,
    val has_videos: Boolean,
    val has_texts: Boolean,
    val has_spreadsheets: Boolean
)
