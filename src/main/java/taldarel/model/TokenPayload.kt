/*
 * Wrapper whose single field holds the token payload's data object.
 */
package taldarel.model

data class TokenPayload(
    val data: TokenPayloadData
)
