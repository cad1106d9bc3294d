/*
 * Builds a seen-receipt record from a JSONObject.
 */
package taldarel.model

import org.json.JSONObject

data class MessageAddSeen(
    val key: String,
    val channel: String,
    val action: String,
    val seenBy: Int
) {
    companion object {
        /**
         * get throws JSONException on a missing key; a seenBy that is not an Int becomes 0.
         */
        fun create(data: JSONObject) =
            MessageAddSeen(
                data.get("key").toString(),
                data.get("channel").toString(),
                data.get("action").toString(),
                (data.get("seenBy") as? Int) ?: 0,
            )
    }
}
