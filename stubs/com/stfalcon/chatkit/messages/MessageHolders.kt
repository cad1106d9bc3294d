// Stands in for ChatKit's MessageHolders (the library is not served): the content types a message list tells apart.
package com.stfalcon.chatkit.messages

import com.stfalcon.chatkit.commons.models.IMessage

class MessageHolders {
    private val contentTypes = mutableListOf<Pair<Byte, ContentChecker<IMessage>>>()

    @Suppress("UNCHECKED_CAST")
    fun <MESSAGE : IMessage> registerContentType(type: Byte, contentChecker: ContentChecker<MESSAGE>): MessageHolders {
        contentTypes.add(type to contentChecker as ContentChecker<IMessage>)
        return this
    }

    // The first registered type the message has content for, else 0
    internal fun typeOf(message: IMessage): Int =
        contentTypes.firstOrNull { it.second.hasContentFor(message, it.first) }?.first?.toInt() ?: 0

    interface ContentChecker<MESSAGE : IMessage> {
        fun hasContentFor(message: MESSAGE?, type: Byte): Boolean
    }
}
