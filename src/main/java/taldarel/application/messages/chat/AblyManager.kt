/*
 * Wraps one Ably realtime connection and at most one joined channel. connect must come first, and
 * its callback signals readiness. A join then picks the channel that publishes go to and whose
 * messages reach the three callbacks. Messages named "update" and "seen" are parsed as JSON
 * objects, and every other name is read as a new Message. disconnect closes the connection and
 * forgets both, so a new connect is needed before joining again.
 */
package taldarel.application.messages.chat

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.taldarel.R

import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.realtime.ConnectionState
import io.ably.lib.types.AblyException
import io.ably.lib.types.ClientOptions

import org.json.JSONObject

import taldarel.App
import taldarel.model.Message
import taldarel.model.MessageAddSeen
import taldarel.model.MessageUpdate
import taldarel.model.MessengerChannel

// Live messages of a chat: new messages, filled-in media and seen-by markers, as JSON on the chat's realtime channel
class AblyManager {
    /**
     * All three must be assigned before a channel is joined, since a message arriving for an unset
     * one throws.
     */
    lateinit var didReceiveNew: (Message) -> Unit
    lateinit var didReceiveUpdate: (MessageUpdate) -> Unit
    lateinit var didReceiveSeenByUpdate: (MessageAddSeen) -> Unit

    private var ably: AblyRealtime? = null
    private var channel: Channel? = null

    // The SDK reports on its own threads: the chat hears on the main thread
    private val main = Handler(Looper.getMainLooper())

    fun connect(onConnected: () -> Unit) {
        val settings = App.appContext
        // The key and host come from string resources, and the port comes from realtimePort.
        // Messages travel as JSON text rather than the binary protocol.
        val options = ClientOptions(settings.getString(R.string.ably_api_key)).apply {
            realtimeHost = settings.getString(R.string.ably_realtime_host)
            port = realtimePort
            tls = false
            useBinaryProtocol = false
        }
        ably = AblyRealtime(options).apply {
            // The listener stays registered, so onConnected runs on the main thread each time the
            // state becomes connected.
            connection.on { change -> if (change.current == ConnectionState.connected) main.post(onConnected) }
        }
    }

    /**
     * A group chat uses its channel id as the channel name. A pair chat's name joins both ids,
     * sorted as strings, after a "p2p:" prefix, so ids 42 and 7 give "p2p:42-7" from either side.
     */
    fun joinGroupChannel(channelId: String) = join(channelId)

    // One channel per pair of users, whoever opens it
    fun joinP2PChannel(sender: String, receiver: String) = join(listOf(sender, receiver).sorted().joinToString("-", "p2p:"))

    /**
     * After this, a join finds ably null and sets no channel until connect runs again.
     */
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
            // The listener runs on the SDK's thread: the payload is parsed there, then dispatch
            // moves to main. data is cast to String, so payloads must be sent as text, as publish
            // does.
            subscribe { received ->
                val data = JSONObject(received.data as String)
                main.post {
                    when (received.name) {
                        "update" -> didReceiveUpdate(MessageUpdate.create(data))
                        "seen" -> didReceiveSeenByUpdate(MessageAddSeen.create(data))
                        else -> didReceiveNew(Gson().fromJson(received.data as String, Message::class.java))
                    }
                }
            }
        }
    }

    /**
     * New messages go out as Gson JSON named "new", which join's else branch reads back as a
     * Message.
     */
    private fun publish(message: Message) = publish("new", Gson().toJson(message))

    private fun markAsRead(channel: MessengerChannel, key: String, sender: String) {
        // seenBy carries the sender id as a number, so sender must parse as an Int or toInt
        // throws.
        val data = JSONObject().put("key", key).put("channel", channel.channel_id).put("action", "seen").put("seenBy", sender.toInt())
        publish("seen", data.toString())
    }

    private fun publish(name: String, data: String) {
        try {
            // Before a join the channel is null and nothing is sent. SDK errors are logged, not
            // passed to the caller.
            channel?.publish(name, data)
        } catch (e: AblyException) {
            Log.e("AblyManager", "publish failed", e)
        }
    }

    /**
     * realtimePort is read from resources once, when the class is first used. connect reads its
     * current value, so a change must come before connect.
     */
    companion object {
        // Ably's realtime service is a setting (runs here use the stand-in in stubs/); tests point the port at their own stand-in
        var realtimePort: Int = App.appContext.getString(R.string.ably_realtime_port).toInt()
    }
}
