// Stands in for Ably's realtime SDK (io.ably:ably-android is not served, and Ably's service can't be reached from here):
// the members AblyManager calls, over an in-process bus, so clients in one process connect and exchange messages.
package io.ably.lib.realtime

import android.os.Handler
import android.os.Looper

class AblyRealtime {
    val connection = Connection()
    val channels = Channels()

    init {
        Handler(Looper.getMainLooper()).post { connection.connected() }
    }

    fun close() {
        channels.all.values.forEach { it.listeners.clear() }
        connection.state = ConnectionState.closed
    }
}

enum class ConnectionState { initialized, connected, closed }

fun interface ConnectionStateListener {
    fun onConnectionStateChanged(state: ConnectionState)
}

class Connection {
    var state = ConnectionState.initialized
    private val listeners = mutableListOf<ConnectionStateListener>()

    fun on(listener: ConnectionStateListener) {
        listeners.add(listener)
        if (state == ConnectionState.connected) listener.onConnectionStateChanged(state)
    }

    internal fun connected() {
        if (state != ConnectionState.initialized) return
        state = ConnectionState.connected
        listeners.toList().forEach { it.onConnectionStateChanged(state) }
    }
}

class Message(val name: String, val data: Any?)

class Channels {
    internal val all = mutableMapOf<String, Channel>()

    fun get(name: String): Channel = bus.getOrPut(name) { Channel(name) }.also { all[name] = it }

    companion object {
        private val bus = mutableMapOf<String, Channel>()
    }
}

class Channel(val name: String) {
    internal val listeners = mutableListOf<MessageListener>()

    fun interface MessageListener {
        fun onMessage(message: Message)
    }

    fun subscribe(listener: MessageListener) {
        listeners.add(listener)
    }

    fun publish(name: String, data: Any?) {
        val message = Message(name, data)
        listeners.toList().forEach { it.onMessage(message) }
    }
}
