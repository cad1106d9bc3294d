/*
 * Wraps a list of chat messages as one history result.
 */
package taldarel.model

data class MessageHistory(
    val messages: List<Message>
)
