// Stand-in for Ably's realtime service (which can't be reached from here): a WebSocket server on this machine that
// speaks Ably's realtime protocol in JSON, for what the served SDK (io.ably:ably-java) sends for the calls AblyManager
// makes. It refuses a connection without a key of Ably's name:secret form, connects the others, attaches and detaches
// channels, answers heartbeats and closes; each message published is acknowledged, delivered with an id, the sender's
// connection id and a timestamp to every connection attached to its channel, and handed to onPublish (where the
// PT Distinction stand-in keeps it). publish() sends a message from the server's side. The app's SDK is pointed at it
// by the settings ably_realtime_host and ably_realtime_port; start it with AblyServer(port).start().
package taldarel.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class AblyServer(port: Int = 0) {

    // A connection's id, whether it wants its own messages back, and the channels it is attached to
    private class Client(val id: String, val echo: Boolean) {
        val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val started = CountDownLatch(1)
    private var failure: Exception? = null
    private val serials = AtomicLong()

    /** Called with the channel's name and each message a connection publishes on it (name, data, encoding). */
    var onPublish: (channel: String, message: JsonObject) -> Unit = { _, _ -> }

    private val server = object : WebSocketServer(InetSocketAddress("localhost", port)) {
        override fun onStart() = started.countDown()

        override fun onOpen(connection: WebSocket, handshake: ClientHandshake) {
            val query = URI(handshake.resourceDescriptor).rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            if (query["key"]?.matches(Regex("[^:]+:.+")) != true) {
                val error = JsonObject().apply { addProperty("message", "No key given"); addProperty("code", 40101); addProperty("statusCode", 401) }
                // the client closes the connection once it has the error
                connection.send(protocolMessage(ERROR) { add("error", error) })
                return
            }
            val client = Client(UUID.randomUUID().toString().take(10), query["echo"] != "false")
            connection.setAttachment(client)
            val details = JsonObject().apply {
                addProperty("connectionKey", client.id + "!" + UUID.randomUUID().toString().take(12))
                addProperty("serverId", "ably-stand-in")
                addProperty("maxMessageSize", 65536)
                addProperty("maxIdleInterval", 15000)
                addProperty("connectionStateTtl", 120000)
            }
            connection.send(protocolMessage(CONNECTED) {
                addProperty("connectionId", client.id)
                add("connectionDetails", details)
            })
        }

        // The SDK sends its JSON in binary frames
        override fun onMessage(connection: WebSocket, bytes: ByteBuffer) = onMessage(connection, StandardCharsets.UTF_8.decode(bytes).toString())

        override fun onMessage(connection: WebSocket, text: String) {
            val client = connection.getAttachment<Client>() ?: return
            val message = JsonParser.parseString(text).asJsonObject
            val channel = message["channel"]?.asString
            when (message["action"].asInt) {
                HEARTBEAT -> connection.send(protocolMessage(HEARTBEAT) { add("id", message["id"]) })
                CLOSE -> {
                    connection.send(protocolMessage(CLOSED) {})
                    connection.close()
                }
                ATTACH -> {
                    client.channels.add(channel!!)
                    connection.send(protocolMessage(ATTACHED) { addProperty("channel", channel) })
                }
                DETACH -> {
                    client.channels.remove(channel!!)
                    connection.send(protocolMessage(DETACHED) { addProperty("channel", channel) })
                }
                MESSAGE -> {
                    val messages = message["messages"].asJsonArray
                    connection.send(protocolMessage(ACK) { add("msgSerial", message["msgSerial"]); addProperty("count", messages.size()) })
                    deliver(channel!!, messages, client)
                    messages.forEach { onPublish(channel, it.asJsonObject) }
                }
            }
        }

        override fun onClose(connection: WebSocket, code: Int, reason: String?, remote: Boolean) {}

        override fun onError(connection: WebSocket?, exception: Exception) {
            if (connection == null) {
                failure = exception
                started.countDown()
            }
        }
    }

    /** The port the app's ably_realtime_port setting is pointed at. */
    val port: Int get() = server.port

    init {
        server.isReuseAddr = true
        // pings count as activity for the SDK, within the maxIdleInterval the connection details give
        server.connectionLostTimeout = 5
    }

    /** Starts listening and returns once connections are taken. */
    fun start(): AblyServer = apply {
        server.start()
        started.await()
        failure?.let { throw it }
    }

    fun stop() = server.stop(1000)

    /** How many connections are attached to the channel. */
    fun attached(channel: String): Int = server.connections.count { it.getAttachment<Client>()?.channels?.contains(channel) == true }

    /** Sends a message from the server's side to every connection attached to the channel. */
    fun publish(channel: String, name: String, data: String) {
        deliver(channel, JsonArray().apply { add(JsonObject().apply { addProperty("name", name); addProperty("data", data) }) }, null)
    }

    private fun deliver(channel: String, messages: JsonArray, from: Client?) {
        val id = (from?.id ?: "ably-stand-in") + ":" + serials.incrementAndGet()
        val timestamp = System.currentTimeMillis()
        messages.forEachIndexed { index, message ->
            message.asJsonObject.apply {
                addProperty("id", "$id:$index")
                addProperty("timestamp", timestamp)
                from?.let { addProperty("connectionId", it.id) }
            }
        }
        val text = protocolMessage(MESSAGE) {
            addProperty("channel", channel)
            addProperty("id", id)
            addProperty("timestamp", timestamp)
            from?.let { addProperty("connectionId", it.id) }
            add("messages", messages)
        }
        server.connections.forEach { connection ->
            val client = connection.getAttachment<Client>()
            if (client != null && channel in client.channels && (client != from || client.echo)) connection.send(text)
        }
    }

    private fun protocolMessage(action: Int, fields: JsonObject.() -> Unit): String =
        JsonObject().apply { addProperty("action", action) }.apply(fields).toString()

    // The actions of the SDK's ProtocolMessage.Action
    private companion object {
        const val HEARTBEAT = 0
        const val ACK = 1
        const val CONNECTED = 4
        const val CLOSE = 7
        const val CLOSED = 8
        const val ERROR = 9
        const val ATTACH = 10
        const val ATTACHED = 11
        const val DETACH = 12
        const val DETACHED = 13
        const val MESSAGE = 15
    }
}
