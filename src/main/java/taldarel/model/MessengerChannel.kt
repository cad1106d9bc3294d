/*
 * Holds one messenger channel's summary and derives group status and a Date from the stored
 * strings.
 */
package taldarel.model

import java.util.Date

data class MessengerChannel (
	val name: String,
	val channel_id: String,
	val last_message_time: String,
	val last_message_text: String,
	val unread_message_keys: List<String>,
	val enabled: Boolean,
	val image_url: String
) {

	// Group channel ids start with "g"
	val isGroup: Boolean get() {
		// first() throws on an empty channel_id.
		return channel_id.first().toString() == "g"
	}

	// last_message_time holds Unix seconds
	fun getLastMessageTime(): Date {
		// "1700" becomes 1700000 milliseconds, and non-numeric text throws NumberFormatException.
		val timestampLong = last_message_time.toLong()
		return Date(timestampLong * 1000)
	}

}
