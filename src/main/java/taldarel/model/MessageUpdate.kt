/*
 * Builds a message record from a JSON object: create reads key and channel as required strings,
 * turns each optional text or media field into a string or null, and keeps action only when it is
 * a string.
 */
package taldarel.model

import org.json.JSONException
import org.json.JSONObject

data class MessageUpdate (
    val key: String,
    val channel: String,
    val text: String?,
    val photoURL: String?,
    val videoURL: String?,
    val videoThumbURL: String?,
    var audio_url: String?,
    var media_duration: String?,
    var action: String?
) {
    companion object {
        
        @Throws(JSONException::class)
        fun create(data: JSONObject) : MessageUpdate {
            
            // A missing field becomes null, and a present non-string value such as 12 becomes "12"
            // through toString.
            val text = if (data.has("text")) data.get("text").toString() else null
            val photoURL = if (data.has("photoURL")) data.get("photoURL").toString() else null
            val videoURL = if (data.has("videoURL")) data.get("videoURL").toString() else null
            val videoThumbURL = if (data.has("videoThumbURL")) data.get("videoThumbURL").toString() else null
            val audio_url    = if (data.has("audio_url"))    data.get("audio_url").toString()   else null
            val media_duration  = if (data.has("media_duration"))  data.get("media_duration").toString() else null
            // Unlike the fields above, action has no has check, so a missing action makes get
            // throw JSONException. A present non-string value such as 5 becomes null through the
            // safe cast.
            val action = data.get("action") as? String
        
            return MessageUpdate(
                key = data.get("key").toString(),
                channel = data.get("channel").toString(),
                text = text,
                photoURL = photoURL,
                videoURL = videoURL,
                videoThumbURL = videoThumbURL,
                audio_url     = audio_url,
                media_duration= media_duration,
                action = action
            )
        }
        
    }
}
