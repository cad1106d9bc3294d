/*
 * Pairs a trainer id with a client id, both plain integers.
 */
package taldarel.model

data class UserIdentifiers(
    val trainer: Int,
    val client: Int
)
