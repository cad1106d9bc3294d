/*
 * Lists circuit positions with their lowercase string codes, including None.
 */
package taldarel.model

enum class Circuit(val type: String) {
    Start("start"),
    End("end"),
    Connected("connected"),
    None("none")
}
