/*
 * Tells the chat message list whether a message carries video or voice content, for two custom
 * content-type codes.
 */
package taldarel.model

import com.stfalcon.chatkit.messages.MessageHolders

class ChatContentChecker: MessageHolders.ContentChecker<Message> {
    companion object {
        var CONTENT_TYPE_VIDEO: Byte = 10
        var CONTENT_TYPE_VOICE: Byte = 11
    }

    /**
     * A video needs both a thumbnail URL and a video URL to be non-empty, and a voice message
     * needs a non-empty audio_url. A null message or any other type code yields false.
     */
    override fun hasContentFor(message: Message?, type: Byte): Boolean {
        if (type == CONTENT_TYPE_VIDEO) {
            if (message != null
                    && !message.videoThumbURL.isNullOrEmpty()
                    && !message.videoURL.isNullOrEmpty()) {
                return true
            }
        } else if (type == CONTENT_TYPE_VOICE) {
            if (message != null && !message.audio_url.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

}
