// Stands in for ChatKit's MessageContentType (the library is not served): a message with other content than text.
package com.stfalcon.chatkit.commons.models

interface MessageContentType : IMessage {
    interface Image : IMessage {
        fun getImageUrl(): String?
    }
}
