// Stands in for ChatKit's IUser (the library is not served): a message's author.
package com.stfalcon.chatkit.commons.models

interface IUser {
    fun getId(): String
    fun getName(): String
    fun getAvatar(): String
}
