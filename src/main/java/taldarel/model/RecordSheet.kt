/*
 * Mutable record sheet holding an id and optional name and dated string.
 */
package taldarel.model

data class RecordSheet(
    var id: Int,
    var name: String?,
    var dated_string: String?
) {
}
