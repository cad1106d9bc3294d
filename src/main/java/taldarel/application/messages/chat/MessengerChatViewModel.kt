/*
 * Holds the state of one chat screen: the in-memory message list, loading and upload visibility
 * flags, and sender and receiver ids read from stored preferences. start() routes AblyManager
 * events into the list and joins either a group channel or a peer-to-peer channel; new messages,
 * edits and seen-by changes are merged in and reported through didAddNewMessage or
 * didUpdateMessage. Both are lateinit, so they must be assigned before start() or any post, or
 * Kotlin throws on first use. History comes from the REST API and is merged into the same list.
 * Posting adds a local message and publishes it; media is also uploaded under the same key.
 */
package taldarel.application.messages.chat

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import kotlin.random.Random

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import taldarel.model.Message
import taldarel.model.MessageAddSeen
import taldarel.model.MessageHistory
import taldarel.model.MessageUpdate
import taldarel.model.MessengerChannel
import taldarel.model.User
import taldarel.model.UserType
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves one channel, which fixes the history that is fetched and the channel that is
 * joined.
 */
class MessengerChatViewModel(
        val channel: MessengerChannel,
        var didSelectPhoto: (Message) -> Unit,
        var didSelectVideo: (Message) -> Unit,
        var didSelectRecordVideo: () -> Unit
) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()
    private val prefs = UserPreferences()
    private val ably = AblyManager()

    enum class MediaType {
        Video,
        Photo,
        Audio
    }

    /**
     * Holds a View visibility constant so a view can bind it directly; it has no value until a
     * history fetch starts.
     */
    var loading = MutableLiveData<Int>()
    /**
     * Starts as GONE in init and is VISIBLE only while a media upload is in flight.
     */
    var uploading = MutableLiveData<Int>()
    /**
     * Shared by history, posting and Ably callbacks; fetchChannelHistory swaps in a new
     * deduplicated list, so references to the old one stop receiving changes.
     */
    var messages: MutableList<Message> = mutableListOf()

    lateinit var didAddNewMessage: (Message) -> Unit
    lateinit var didUpdateMessage: (Message) -> Unit


    /**
     * Posting and read marking call sender.toInt(), so they need a trainer or client user type;
     * otherwise this is empty and the conversion throws.
     */
    val sender: String
        get() = when (prefs.userType) {
            UserType.trainer -> prefs.trainerId.toString()
            UserType.client -> prefs.identifiers?.client.toString()
            else -> ""
        }

    val reciever: String
        get() = when (prefs.userType) {
            // Takes everything after the first 'c', so "t12c345" gives "345"; with no 'c', indexOf
            // gives -1 and the whole id is returned.
            UserType.trainer -> channel.channel_id.substring(channel.channel_id.indexOf("c") + 1)
            // A client must have a selected trainer; otherwise the non-null assertion throws.
            UserType.client -> prefs.selectedTrainer!!.trainer_id.toString()
            else -> ""
        }

    /**
     * Each read builds a new key from "s", the sender, "t", epoch seconds and four random letters,
     * e.g. sender 7 at second 1000 gives "s7t1000" plus letters, so callers read it once and keep
     * it.
     */
    val messageKey: String
        get() = String.format("s%st%s%s", sender, (Date().time / 1000).toString(), randomString(4))


    init {
        uploading.value = View.GONE
    }

    /*
    OPEN SESSION - open the channel connection
     */
    fun start() {
        // set up ably events
        ably.didReceiveNew = { updateWithNew(it) }
        // The handlers are set before connecting so events that arrive after the join are merged
        // into the list.
        ably.didReceiveUpdate = { updateWithExisting(it) }
        ably.didReceiveSeenByUpdate = { updateSeenBy(it) }
        ably.connect {
            // Group channels are joined by id; peer-to-peer channels are joined by the sender and
            // receiver pair.
            if (channel.isGroup) {
                ably.joinGroupChannel(channel.channel_id)
            } else {
                Log.i("sender", sender)
                ably.joinP2PChannel(sender, reciever)
            }
        }
    }

    fun stop() {
        ably.disconnect()
    }

    /*
    FETCH CHANNEL HISTORY
     */
    fun fetchChannelHistory(complete: (Result<List<Message>>) -> Unit) {
        loading.value = View.VISIBLE
        api.getMessengerChannelHistory(channel.channel_id).enqueue(object : Callback<MessageHistory> {
            override fun onResponse(call: Call<MessageHistory>, response: Response<MessageHistory>) {
                if (response.isSuccessful) {
                    // A missing body or message list becomes empty, so the call still completes
                    // with success.
                    val msgs = response.body()?.messages?.toMutableList() ?: mutableListOf()
                    messages.addAll(msgs)
                    // distinct relies on Message equality to drop history entries that were
                    // already received live.
                    messages = messages.distinct().toMutableList()
                    loading.value = View.GONE
                    complete(Result.success(messages))
                    // Read receipts are sent two seconds after the history is in place.
                    markMessagesAsRead(2000)
                } else {
                    Log.i("Messenger History", "!isSuccessful")
                    loading.value = View.GONE
                    // The failure carries the HTTP status message.
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<MessageHistory>, t: Throwable) {
                Log.i("Messenger History", "onFailure")
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    /*
    POST MESSAGE
     */
    fun postTextMessage(msg: String, user: User?) {
        if(user != null) {
            // seenBy starts with the sender, so markMessagesAsRead never sends a receipt for this
            // message.
            val message = Message(key = messageKey, channel = channel.channel_id, senderId = sender.toInt(), senderName = user.fullname, date = (Date().time / 1000).toString(), seenBy = mutableListOf(sender.toInt()), text = msg)

            // The message is shown before it is published; updateWithNew ignores an equal message
            // if it comes back.
            messages.add(message)
            didAddNewMessage(message)

            // send
            if (channel.isGroup) {
                ably.groupPublish(message)
            } else {
                ably.p2pPublish(message)
            }
        }
    }

    fun postMediaMessage(file: MultipartBody.Part, mimeType: RequestBody, user: User?, type: MediaType) {
        if(user != null) {
            // create a placeholder message with a locally generated key, this will be updated when ably returns info about the content
            val key = messageKey
            // The key goes with the upload as a text part, so the file is tied to the same key
            // that updateWithExisting later matches.
            val gid = key.toRequestBody("text/plain".toMediaType())
            // Each type marks only its own URL fields as "NOTSET" until an update replaces them.
            val message = when(type) {
                MediaType.Photo -> Message(key = key, channel = channel.channel_id, senderId = sender.toInt(), senderName = user.fullname, date = (Date().time / 1000).toString(), seenBy = mutableListOf(sender.toInt()), photoURL = "NOTSET")
                MediaType.Video -> Message(key = key, channel = channel.channel_id, senderId = sender.toInt(), senderName = user.fullname, date = (Date().time / 1000).toString(), seenBy = mutableListOf(sender.toInt()), videoURL = "NOTSET", videoThumbURL = "NOTSET")
                MediaType.Audio -> Message(key = key, channel = channel.channel_id, senderId = sender.toInt(), senderName = user.fullname, date = (Date().time / 1000).toString(), seenBy = mutableListOf(sender.toInt()), audio_url = "NOTSET")
            }

            messages.add(message)
            didAddNewMessage(message)

            if (channel.isGroup) {
                ably.groupPublish(message)
            } else {
                ably.p2pPublish(message)
            }

            // Every outcome hides the indicator again; failures are only logged.
            uploading.value = View.VISIBLE
            api.uploadMessengerMedia(channel.channel_id, gid, mimeType, file).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        uploading.value = View.GONE
                    } else {
                        uploading.value = View.GONE
                        Log.i("postMediaMessage", "!isSuccessful")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    uploading.value = View.GONE
                    Log.i("postMediaMessage", "failed")
                }
            })
        }
    }

    /**
     * After the delay, on the main thread, sends a receipt for each message from someone else that
     * does not yet list the sender. It does not change seenBy locally.
     */
    fun markMessagesAsRead(after: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            messages.forEach {
                if (it.senderId != sender.toInt() && !it.seenBy.contains(sender.toInt())) {
                    if (channel.isGroup) {
                        ably.groupMarkAsRead(channel, it.key, sender)
                    } else {
                        ably.p2pMarkAsRead(channel, it.key, sender, reciever)
                    }
                }
            }
        }, after)
    }

    /*
    PRIVATE HELPERS
     */
    private fun updateWithNew(message: Message) {
        // Messages for other channels and messages already in the list are ignored.
        if(!messages.contains(message) && message.channel == channel.channel_id) {
            messages.add(message)
            didAddNewMessage(message)
            markMessagesAsRead(2000)
        }
    }

    private fun updateWithExisting(message: MessageUpdate) {
        // Each message with a matching key gets the new text, and every media field is overwritten
        // with the update's values.
        messages.forEachIndexed { i, m ->
            if(m.key == message.key) {
                messages[i].update(message.text)
                messages[i].photoURL = message.photoURL
                messages[i].videoURL = message.videoURL
                messages[i].videoThumbURL = message.videoThumbURL
                messages[i].audio_url = message.audio_url
                messages[i].media_duration = message.media_duration

                didUpdateMessage(messages[i])
            }
        }
    }

    private fun updateSeenBy(message: MessageAddSeen) {
        // The reporter's id is added only once, so repeated seen events do not trigger a redraw.
        messages.forEachIndexed { i, m ->
            if(m.key == message.key && !messages[i].seenBy.contains(message.seenBy)) {
                messages[i].seenBy.add(message.seenBy)
                didUpdateMessage(messages[i])
            }
        }
    }

    /**
     * Each of the length characters is drawn independently from the fixed alphabet.
     */
    private fun randomString(length: Int) : String {
        return (1..length)
                .map { "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz".random(Random) }
                .joinToString("")
    }

}
