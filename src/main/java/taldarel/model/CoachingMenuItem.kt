/*
 * Enumerates four coaching menu entries as parcelable singletons, so an entry can be passed in a
 * Bundle or Intent; each entry maps to a display title, a drawable resource and the AttachmentType
 * it lists.
 */
package taldarel.model

import android.os.Parcelable
import com.taldarel.R
import kotlinx.parcelize.Parcelize

sealed class CoachingMenuItem : Parcelable {
    @Parcelize
    object Videos : CoachingMenuItem()

    @Parcelize
    object Pdfs : CoachingMenuItem()

    @Parcelize
    object Spreadsheets : CoachingMenuItem()

    @Parcelize
    object TextDocs : CoachingMenuItem()

    /**
     * Each when is exhaustive over the sealed subclasses, so adding an entry won't compile until
     * all three mappers handle it.
     */
    fun getTitle() = when (this) {
        is Videos -> "Videos"
        is Pdfs -> "PDFs"
        is Spreadsheets -> "Spreadsheets"
        is TextDocs -> "Text Documents"
    }

    fun getIcon(): Int = when (this) {
        is Videos -> R.drawable.coaching_videos
        is Pdfs -> R.drawable.icon_pdf
        is Spreadsheets -> R.drawable.icon_spreadsheet
        is TextDocs -> R.drawable.icon_logbook
    }

    fun getType() = when (this) {
        is Videos -> AttachmentType.Video
        is Pdfs -> AttachmentType.Pdf
        is Spreadsheets -> AttachmentType.Spreadsheet
        is TextDocs -> AttachmentType.Doc
    }
}
