/*
 * Token payload details: user id, type, bundle and a Long expiry value.
 */
package taldarel.model

data class TokenPayloadData(
    val user_id: String,
    val type: String,
    val bundle: String,
    val expires: Long
)
