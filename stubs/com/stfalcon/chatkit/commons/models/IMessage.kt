// Stands in for ChatKit's IMessage (the library is not served): what a message shows.
package com.stfalcon.chatkit.commons.models

import java.util.Date

interface IMessage {
    fun getId(): String
    fun getText(): String
    fun getUser(): IUser
    fun getCreatedAt(): Date
}
