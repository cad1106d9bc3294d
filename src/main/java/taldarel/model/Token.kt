/*
 * Holds a single nullable token string as a plain data holder.
 */
package taldarel.model

data class Token(
    val token: String?
)
