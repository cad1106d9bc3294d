/*
 * Holds a user's names and optional permissions, with profile image and email kept mutable so they
 * can change after creation.
 */
package taldarel.model

data class User(
    val client_id: Int? = 0,
    val first_name: String,
    val last_name: String,
    var profile_image: String?,
    val has: UserPermissions?,
    var email: String?
) {
    val fullname get() = "$first_name $last_name"
}
