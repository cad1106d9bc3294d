package taldarel.model

/**
 * Maps each attachment kind to the raw type string Attachment compares against.
 */
enum class AttachmentType(val type: String) {
    Pdf("pdf"),
    Doc("text"),
    Video("video"),
    Spreadsheet("spreadsheet")
}
