package taldarel.application.messages.chat

import com.google.gson.Gson

import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.realtime.ConnectionState

import org.json.JSONObject

import taldarel.model.Message
import taldarel.model.MessageAddSeen
import taldarel.model.MessageUpdate
import taldarel.model.MessengerChannel

// Live messages of a chat: new messages, filled-in media and seen-by markers, as JSON on the chat's realtime channel
class AblyManager {
    lateinit var didReceiveNew: (Message) -> Unit
    lateinit var didReceiveUpdate: (MessageUpdate) -> Unit
    lateinit var didReceiveSeenByUpdate: (MessageAddSeen) -> Unit

    private var ably: AblyRealtime? = null
    private var channel: Channel? = null

    fun connect(onConnected: () -> Unit) {
        ably = AblyRealtime().apply {
            connection.on { state -> if (state == ConnectionState.connected) onConnected() }
        }
    }

    fun joinGroupChannel(channelId: String) = join(channelId)

    // One channel per pair of users, whoever opens it
    fun joinP2PChannel(sender: String, receiver: String) = join(listOf(sender, receiver).sorted().joinToString("-", "p2p:"))

    fun disconnect() {
        ably?.close()
        ably = null
        channel = null
    }

    fun groupPublish(message: Message) = publish(message)

    fun p2pPublish(message: Message) = publish(message)

    fun groupMarkAsRead(channel: MessengerChannel, key: String, sender: String) = markAsRead(channel, key, sender)

    fun p2pMarkAsRead(channel: MessengerChannel, key: String, sender: String, receiver: String) = markAsRead(channel, key, sender)

    private fun join(name: String) {
        channel = ably?.channels?.get(name)?.apply {
            subscribe { received ->
                val data = JSONObject(received.data as String)
                when (received.name) {
                    "update" -> didReceiveUpdate(MessageUpdate.create(data))
                    "seen" -> didReceiveSeenByUpdate(MessageAddSeen.create(data))
                    else -> didReceiveNew(Gson().fromJson(received.data, Message::class.java))
                }
            }
        }
    }

    private fun publish(message: Message) {
        channel?.publish("new", Gson().toJson(message))
    }

    private fun markAsRead(channel: MessengerChannel, key: String, sender: String) {
        val data = JSONObject().put("key", key).put("channel", channel.channel_id).put("action", "seen").put("seenBy", sender.toInt())
        this.channel?.publish("seen", data.toString())
    }
}
