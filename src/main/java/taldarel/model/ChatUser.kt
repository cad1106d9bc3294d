/*
 * Adapts an id, name and avatar string to the chat library's IUser interface, exposing them only
 * through its getters.
 */
package taldarel.model

import com.stfalcon.chatkit.commons.models.IUser

data class ChatUser(
        private val id: String,
        private val name: String,
        private val avatar: String
) : IUser {
    override fun getAvatar(): String = avatar

    override fun getName(): String = name

    override fun getId(): String = id
}
