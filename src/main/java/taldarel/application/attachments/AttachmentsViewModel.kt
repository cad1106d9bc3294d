/*
 * Routes a tapped attachment to the viewer lambda for its attachmentType: video, PDF, spreadsheet
 * or document. The lambdas are vars, so a screen can replace them after construction.
 */
package taldarel.application.attachments

import androidx.lifecycle.ViewModel

import taldarel.model.Attachment
import taldarel.model.AttachmentType

class AttachmentsViewModel(
    val attachments: List<Attachment>,
    var showVideo: (Attachment) -> Unit,
    var showPdf: (Attachment) -> Unit,
    var showSheets: (Attachment) -> Unit,
    var showDoc: (Attachment) -> Unit
) : ViewModel() {

    fun didSelect(attachment: Attachment) {
        // A type without a branch here calls nothing.
        when (attachment.attachmentType) {
            AttachmentType.Video -> showVideo(attachment)
            AttachmentType.Pdf -> showPdf(attachment)
            AttachmentType.Spreadsheet -> showSheets(attachment)
            AttachmentType.Doc -> showDoc(attachment)
        }
    }
}
