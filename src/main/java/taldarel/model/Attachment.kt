/*
 * Describes a parcelable attachment whose raw type string is mapped to an AttachmentType, and that
 * type picks the drawable icon shown for it.
 */
package taldarel.model

import android.os.Parcel
import android.os.Parcelable

import com.taldarel.R

import java.net.URL

import kotlinx.parcelize.Parcelize

@Parcelize
data class Attachment(
        val name: String?,
        val type: String?,
        override val url: String?,
        val body: String?,
        var attachment_id: String? = null
) : Parcelable, Video {
    val attachmentName: String
        get() {
            // Calling toString on a null name yields the text "null", not an empty string.
            return this.name.toString()
        }

    /**
     * Built anew on each read; a malformed url makes the URL constructor throw
     * MalformedURLException.
     */
    val attachmentUrl: URL?
        get() = this.url?.let { URL(it) }

    val attachmentType: AttachmentType
        get() {
            // A null type becomes "null" and then matches no enum value.
            val typeString = this.type.toString()
            if (typeString == AttachmentType.Pdf.type) {
                return AttachmentType.Pdf
            } else if (typeString == AttachmentType.Doc.type) {
                return AttachmentType.Doc
            } else if (typeString == AttachmentType.Video.type) {
                return AttachmentType.Video
            } else if (typeString == AttachmentType.Spreadsheet.type) {
                return AttachmentType.Spreadsheet
            }

            // Any unmatched type, such as "image" or null, defaults to Pdf.
            return AttachmentType.Pdf
        }

    val icon: Int
        get() = when (attachmentType) {
            AttachmentType.Video -> R.drawable.icon_video_msg
            AttachmentType.Pdf -> R.drawable.icon_pdf
            AttachmentType.Spreadsheet -> R.drawable.icon_spreadsheet
            AttachmentType.Doc -> R.drawable.icon_logbook
        }

}
