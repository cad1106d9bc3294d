/*
 * Tests chats end to end against the test server and its realtime channels. Each test signs in,
 * sometimes after editing the seed, and opens a messenger screen whose controller is kept for
 * recreate and teardown. otherChat adds extra AblyManager devices, each joined to the chat's
 * channel and recording every new message it receives. openChat waits until the history is shown
 * and the channel counts one attachment per extra device plus the app's own, so nothing is sent
 * before all parties listen. send and attach drive the chatkit MessageInput; tapNewest and rotate
 * open and restore the photo and video viewers by fragment tag, and closeChats tears everything
 * down after each test.
 */
package taldarel.application.messages.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.stfalcon.chatkit.messages.MessageInput
import com.taldarel.R
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import taldarel.ServerTest
import taldarel.afterLoadingError
import taldarel.addCamera
import taldarel.recordAndUpload
import taldarel.serveChangedSeed
import taldarel.application.dashboard.trainer.TrainerDashboardActivity
import taldarel.application.main.MainActivity
import taldarel.coordinators.MessengerCoordinator
import taldarel.model.Message
import taldarel.model.MessengerChannel
import taldarel.networking.NetworkProvider
import taldarel.shared.ui.VideoRecordFragment.ViewState
import taldarel.store.UserPreferences

/** Chats, opened from the dashboard's messages button or the trainer dashboard's messenger card, live through the Ably stand-in. */
class MessengerChatTest : ServerTest() {

    /**
     * Holds whichever screen the test opened, MainActivity or TrainerDashboardActivity, hence the
     * out projection; rotate and closeChats reach the activity through it.
     */
    private var controller: ActivityController<out FragmentActivity>? = null
    /**
     * Every extra realtime client a test created, so teardown can disconnect each one.
     */
    private val otherDevices = mutableListOf<AblyManager>()

    @After
    fun closeChats() {
        // Takes the activity through the rest of its lifecycle in order, then disconnects each
        // extra device, so no realtime connection outlives the test.
        controller?.pause()?.stop()?.destroy()
        otherDevices.forEach { it.disconnect() }
    }

    // The other user's chat on their own device: an AblyManager joined as their chat joins it, with what it receives
    private fun otherChat(join: AblyManager.() -> Unit, onNew: AblyManager.(Message) -> Unit = {}): List<Message> {
        val received = mutableListOf<Message>()
        var joined = false
        // All three callbacks are set before connect; new messages are recorded and then passed to
        // onNew, while updates and seen-by changes are ignored.
        otherDevices += AblyManager().apply {
            didReceiveNew = { received.add(it); onNew(it) }
            didReceiveUpdate = {}
            didReceiveSeenByUpdate = {}
            // The join runs inside connect's completion and joined flips only after it, so waitFor
            // returns once the device has joined the channel.
            connect { join(); joined = true }
        }
        waitFor { joined }
        // The same list the callback keeps appending to, so callers can poll it for later
        // messages.
        return received
    }

    private fun clientMessenger(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().visible().get()
        waitFor { main.findViewById<View>(R.id.messengerButton) != null }
        main.findViewById<View>(R.id.messengerButton).performClick()
        return main
    }

    // Taps the channel's row in the list shown, then waits for the chat's history and for it to join its realtime channel beside the other devices
    private fun openChat(activity: Activity, name: String, realtimeChannel: String): RecyclerView {
        // A lambda that searches the list again on each call, since the rows may not exist yet
        // when it is first tried.
        val row = { activity.findViewById<RecyclerView>(R.id.channelList)?.children?.firstOrNull { it.findViewById<TextView>(R.id.messenger_channel_name).text.toString() == name } }
        waitFor { row() != null }
        row()!!.performClick()
        // Elvis binds tighter than the comparison, so a missing list counts as zero rows; with one
        // extra device joined, the attachment count must reach 2.
        waitFor { activity.findViewById<RecyclerView>(R.id.chatListView)?.childCount ?: 0 > 0 && ably.attached(realtimeChannel) == otherDevices.size + 1 }
        return activity.findViewById(R.id.chatListView)
    }

    // The texts the chat shows, newest first
    private fun shownTexts(chat: RecyclerView) =
        chat.children.sortedBy { chat.getChildAdapterPosition(it) }.map { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() }.toList()

    private fun send(activity: Activity, text: String) {
        val input = activity.findViewById<MessageInput>(R.id.input)
        // single() throws unless the input holds exactly one EditText and, below, exactly one
        // Button.
        input.children.filterIsInstance<EditText>().single().setText(text)
        input.children.filterIsInstance<Button>().single().performClick()
    }

    private fun attach(activity: Activity, item: Int) {
        activity.findViewById<MessageInput>(R.id.input).children.filterIsInstance<ImageButton>().single().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)
    }

    private fun tapNewest(chat: RecyclerView, viewer: String, activity: FragmentActivity) {
        // Position 0 holds the newest message; after the tap, the viewer is a fragment found by
        // the given tag once its view exists.
        waitFor { chat.findViewHolderForAdapterPosition(0) != null }
        chat.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(viewer)?.view != null }
    }

    /** The device turned: the new activity and its fragment [tag], once up. */
    private fun rotate(tag: String): Pair<FragmentActivity, View> {
        // recreate() replaces the activity, so the new instance is read back through the
        // controller.
        controller!!.recreate()
        val activity = controller!!.get()
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun aChatShowsItsHistoryAndATextSentReachesTheTrainerIsReadAndKept() {
        signIn()
        // Only used to let the trainer's device mark messages read in this channel.
        val channel = MessengerChannel("Casey Client", "t10c1", "0", "", listOf(), true, "")
        // The trainer's device marks each new message read as it arrives, which must come back to
        // the client as seenBy containing 10.
        val trainer = otherChat({ joinP2PChannel("10", "1") }) { p2pMarkAsRead(channel, it.key, "10", "1") }
        val main = clientMessenger()
        // The history shows the two seeded texts, newest first.
        assertEquals(listOf("See you Monday!", "How heavy should I squat?"), shownTexts(openChat(main, "Taylor Trainer", "p2p:1-10")))

        send(main, "Lunges today?")
        waitFor { trainer.any { it.getText() == "Lunges today?" } }
        // single() also requires that the text was added to the view model exactly once.
        val sent = MessengerCoordinator.messengerChatViewModel.messages.single { it.getText() == "Lunges today?" }
        waitFor { 10 in sent.seenBy }
        // the client's own read mark of the trainer's message
        waitFor { NetworkProvider.ptdApi().getUnreadMessageCount().execute().body()!!.count == 0 }

        // Going back to the list and reopening the chat reloads its history, which must now start
        // with the sent text.
        main.onBackPressed()
        assertEquals("Lunges today?", shownTexts(openChat(main, "Taylor Trainer", "p2p:1-10")).first())
    }

    @Test
    fun aGroupChatsTextReachesTheGroupAndIsKept() {
        signIn()
        // An extra device joined to the group channel stands for another member.
        val member = otherChat({ joinGroupChannel("g10") })
        val main = clientMessenger()
        openChat(main, "Strength Group", "g10")
        send(main, "Thanks coach")
        waitFor { member.any { it.getText() == "Thanks coach" } }
        // The server's stored history must contain the text, not just the realtime delivery.
        waitFor { NetworkProvider.ptdApi().getMessengerChannelHistory("g10").execute().body()!!.messages.any { it.getText() == "Thanks coach" } }
    }

    @Test
    fun aPhotoAndARecordedVideoAreUploadedFilledInByTheUpdateAndOpenInTheirViewers() {
        signIn()
        val main = clientMessenger()
        val chat = openChat(main, "Taylor Trainer", "p2p:1-10")
        val messages = MessengerCoordinator.messengerChatViewModel.messages

        attach(main, 0)
        // Choosing the photo option starts a content picker for a result.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = Uri.parse("content://media/external/images/1")
        // Serves a four-byte stream for the picked URI, so the upload has content to read.
        shadowOf(main.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(-1, -40, -1, -32)))
        // Delivers the picker's result with the chosen URI back to the activity.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The newest message's photoURL is filled in only after the upload, with an address under
        // the server's uploads path.
        waitFor { messages.last().photoURL?.startsWith(server.url + "uploads/") == true }
        tapNewest(chat, "chat-photo", main)
        (main.supportFragmentManager.findFragmentByTag("chat-photo") as DialogFragment).dismiss()

        // addCamera is called before the record option is chosen, and the test then waits for the
        // recorder to reach Recording.
        addCamera()
        attach(main, 1)
        waitFor { (main.supportFragmentManager.findFragmentByTag("chat-record-video") as? MessengerVideoRecordFragment)?.viewState == ViewState.Recording }
        val recorder = main.supportFragmentManager.findFragmentByTag("chat-record-video") as MessengerVideoRecordFragment
        recordAndUpload(recorder)
        // As with the photo, the newest message gains a video URL under the uploads path once the
        // recording is uploaded.
        waitFor { messages.last().videoURL?.startsWith(server.url + "uploads/") == true }
        tapNewest(chat, "chat-video", main)
    }

    @Test
    fun aTrainersTextInAOneToOneChatReachesTheClientsChat() {
        signIn(userId = 10)
        // as sign-in stores it
        UserPreferences().currentUser = NetworkProvider.ptdApi().getUserProfile().execute().body()
        // The ids are swapped from the client-side test's join, since this time the device plays
        // the client.
        val client = otherChat({ joinP2PChannel("1", "10") })
        // The trainer dashboard's messenger card opens the same channel list as the client's
        // button.
        val dashboard = Robolectric.buildActivity(TrainerDashboardActivity::class.java).also { controller = it }.setup().visible().get()
        dashboard.findViewById<View>(R.id.trainer_messenger).performClick()
        openChat(dashboard, "Casey Client", "p2p:1-10")
        send(dashboard, "Form looks great")
        waitFor { client.any { it.getText() == "Form looks great" } }
    }

    @Test
    fun aPhotoOrVideoViewerComesBackAfterRotation() {
        // The seed gains a photo message and then a video message in the first channel, the video
        // carrying the larger date, so it is the newest.
        serveChangedSeed { seed ->
            seed["channels"].asJsonArray[0].asJsonObject["messages"].asJsonArray.run {
                add(JsonParser.parseString("""{"key": "m3", "channel": "t10c1", "senderId": 10, "senderName": "Taylor Trainer", "date": "1767884400", "seenBy": [1, 10], "photoURL": "http://localhost/form.jpg"}"""))
                add(JsonParser.parseString("""{"key": "m4", "channel": "t10c1", "senderId": 10, "senderName": "Taylor Trainer", "date": "1767888000", "seenBy": [1, 10], "videoURL": "http://localhost/form.mp4"}"""))
            }
        }
        signIn()
        val main = clientMessenger()
        // The newest message is the video, so its viewer opens first.
        tapNewest(openChat(main, "Taylor Trainer", "p2p:1-10"), "chat-video", main)
        val (activity, video) = rotate("chat-video")
        // After rotation the restored viewer must still play the same URL.
        assertEquals("http://localhost/form.mp4", shadowOf(video as VideoView).videoPath)

        (activity.supportFragmentManager.findFragmentByTag("chat-video") as DialogFragment).requireDialog().onBackPressed()
        // Back closes the video viewer; position 1, the message before the video, is the photo.
        val chat = activity.findViewById<RecyclerView>(R.id.chatListView)
        waitFor { chat.findViewHolderForAdapterPosition(1) != null }
        chat.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val photo = rotate("chat-photo").second
        // Glide stores its request on the image view under its own view-target tag; the request's
        // text naming the URL shows the photo was loaded again after rotation.
        assertTrue(photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=http://localhost/form.jpg"))
    }

    @Test
    fun aFailedHistoryFetchOrUploadHidesItsIndicator() {
        signIn()
        val main = clientMessenger()
        waitFor { main.findViewById<RecyclerView>(R.id.channelList)?.childCount == 2 }
        // The server stops after the channel list has loaded, so opening a chat fails to fetch its
        // history.
        server.stop()
        main.findViewById<RecyclerView>(R.id.channelList).getChildAt(0).performClick()
        // After the failed history fetch the loading overlay must be hidden.
        assertEquals(View.GONE, afterLoadingError { main.findViewById(R.id.loadingOverlay) })

        attach(main, 0)
        val photo = Uri.parse("content://media/external/images/1")
        shadowOf(main.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(-1, -40, -1, -32)))
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        val viewModel = MessengerCoordinator.messengerChatViewModel
        // Checked immediately after the picked photo arrives, so the upload indicator must already
        // be showing; it must then return to GONE when the upload fails.
        assertEquals(View.VISIBLE, viewModel.uploading.value)
        waitFor { viewModel.uploading.value == View.GONE }
    }
}
