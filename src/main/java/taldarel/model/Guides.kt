package taldarel.model

data class Guides(
    val folders: List<GuidesFolder>,
    val orphaned: List<Attachment>
) {
    // Every file, those in folders and the loose ones
    val attachments: List<Attachment>?
        get() = folders.flatMap { it.items } + orphaned
}
