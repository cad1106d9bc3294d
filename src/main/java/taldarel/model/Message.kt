/*
 * Adapts a chat message to ChatKit's message, image and video interfaces, converting its stored
 * strings into the types the library reads. @Parcelize makes it Parcelable, and its text can be
 * replaced in place through update.
 */
package taldarel.model

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import com.stfalcon.chatkit.commons.models.MessageContentType
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Message(
    val key: String,
    val channel: String,
    val senderId: Int,
    private val senderName: String,
    private val date: String,
    val seenBy: MutableList<Int>,
    private var text: String? = null,
    var photoURL: String? = null,
    var videoURL: String? = null,
    var videoThumbURL: String? = null,
    var audio_url: String? = null,
    var media_duration: String? = null,
    private var action: String? = null,
) : IMessage, MessageContentType, MessageContentType.Image,
    Video {
    override fun getId(): String {
        return key
    }

    override fun getText(): String {
        return text ?: ""
    }

    // date holds epoch seconds
    override fun getCreatedAt(): Date {
        // Multiplying by 1000 gives the milliseconds Date expects, so "1700000000" becomes
        // 1700000000000; a non-numeric date throws NumberFormatException.
        return Date(1000 * date.toLong())
    }

    override fun getUser(): IUser {
        // The avatar is left as an empty string.
        return ChatUser(senderId.toString(), senderName, "")
    }

    /**
     * An empty URL is reported as null, so ChatKit sees no image.
     */
    override fun getImageUrl(): String? {
        return if (photoURL.isNullOrEmpty()) null else photoURL
    }

    override val url: String?
        get() = videoURL

    fun getInitials(): String {
        // "Ada  Lovelace" splits into "Ada", "", "Lovelace"; the empty part has no first character
        // and is dropped, giving "AL".
        return senderName.trim().split(' ').mapNotNull { it.firstOrNull()?.toString() }.joinToString("")
    }

    fun update(text: String?) {
        this.text = text
    }
}
