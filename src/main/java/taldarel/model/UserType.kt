/*
 * Lists two user kinds, each paired with its lowercase string form.
 */
package taldarel.model

enum class UserType(val type: String) {
    client("client"),
    trainer("trainer")
}
