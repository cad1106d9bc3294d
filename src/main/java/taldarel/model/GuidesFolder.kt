/*
 * A named folder of attachments; Guides flattens these into one list.
 */
package taldarel.model

data class GuidesFolder(
    val name: String,
    val items: List<Attachment>
)
