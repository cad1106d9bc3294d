/*
 * Routes the messenger screens and builds their view models from one process-wide singleton.
 * Either start or update must run before any show method, because together they are the only
 * setters of the lateinit activity that every transaction and navigation uses. The channels view
 * model receives showChat as its selection callback. showChat then clears the cached chat view
 * model and saves the chosen channel as JSON in default shared preferences, so the next read of
 * messengerChatViewModel is built from that channel. isTrainerChat, set by the two entry methods,
 * decides whether showChat navigates through the trainer nav graph or a fragment transaction.
 */
package taldarel.coordinators

import android.content.SharedPreferences
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.taldarel.R

import taldarel.App
import taldarel.application.messages.channels.MessengerChannelsFragment
import taldarel.application.messages.channels.MessengerChannelsViewModel
import taldarel.application.messages.chat.MessengerChatFragment
import taldarel.application.messages.chat.MessengerChatPhotoViewerFragment
import taldarel.application.messages.chat.MessengerChatVideoViewerFragment
import taldarel.application.messages.chat.MessengerChatViewModel
import taldarel.application.messages.chat.MessengerVideoRecordFragment
import taldarel.model.Message
import taldarel.model.MessengerChannel

object MessengerCoordinator : ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private const val KEY_SELECTED_CHANNEL = "ptd.selected.channel"

    private lateinit var activity: FragmentActivity
    /**
     * Written only by showMessengerChannels and showTrainerMessenger and read by showChat; it
     * starts false, so a chat opened before either entry uses the fragment transaction path.
     */
    private var isTrainerChat = false

    private fun getSharedPreferences(): SharedPreferences? {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext)
    }

    private var messengerChannelsVM: MessengerChannelsViewModel? = null
    val messengerChannelsViewModel: MessengerChannelsViewModel
        get() {
            // Built once through create on first access and then reused, since nothing here resets
            // messengerChannelsVM.
            if (messengerChannelsVM == null) {
                messengerChannelsVM = create(MessengerChannelsViewModel::class.java)
            }
            return messengerChannelsVM!!
        }

    private var messengerChatVM: MessengerChatViewModel? = null
    val messengerChatViewModel: MessengerChatViewModel
        get() {
            // Cached only until showChat sets messengerChatVM to null, so each opened channel gets
            // a view model built with that channel.
            if (messengerChatVM == null) {
                messengerChatVM = create(MessengerChatViewModel::class.java)
            }
            return messengerChatVM!!
        }

    fun getSelectedChannel(): MessengerChannel {
        // Reads the channel saved by setSelectedChannel; create calls this when it builds the chat
        // view model.
        val json = getSharedPreferences()?.getString(KEY_SELECTED_CHANNEL, null)
        return Gson().fromJson(json, MessengerChannel::class.java)
    }

    fun setSelectedChannel(value: MessengerChannel) {
        val json = Gson().toJson(value)
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // getSelectedChannel called right after in this process sees the new channel.
        getSharedPreferences()?.edit()?.putString(KEY_SELECTED_CHANNEL, json)?.apply()
    }

    override fun start(activity: FragmentActivity) {
        this.activity = activity
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity
    }

    fun showMessengerChannels() {
        isTrainerChat = false
        messengerChannelsViewModel.isTrainerChat = false
        activity.supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(R.id.mainContainer, MessengerChannelsFragment.newInstance())
            .addToBackStack(null).commit()
    }

    fun showTrainerMessenger() {
        isTrainerChat = true
        messengerChannelsViewModel.isTrainerChat = true
        Log.i("Messenger", isTrainerChat.toString())
        activity.findNavController(R.id.nav_host_fragment_content_trainer_dashboard)
            .navigate(R.id.action_TrainerDashboard_to_MessengerChannels)
    }

    internal fun showChat(channel: MessengerChannel) {
        Log.i("Messenger", isTrainerChat.toString())
        // The cache is cleared before the channel is stored, so the next messengerChatViewModel
        // access goes through create instead of reusing a model built for an earlier channel.
        messengerChatVM = null
        setSelectedChannel(channel)
        if (isTrainerChat) {
            activity.findNavController(R.id.nav_host_fragment_content_trainer_dashboard)
                .navigate(R.id.action_MessengerChannels_to_MessengerChat)
        } else {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.mainContainer, MessengerChatFragment.newInstance())
                .addToBackStack(null).commit()
        }
    }

    internal fun showChatVideo(item: Message) {
        // A message with no videoURL opens nothing.
        item.videoURL?.let { videoURL ->
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Adding the dialog's transaction to the back stack makes Back dismiss the viewer;
            // show commits this transaction.
            transaction.addToBackStack(null)
            MessengerChatVideoViewerFragment(videoURL).show(transaction, "chat-video")
        }
    }

    internal fun showChatPhoto(item: Message) {
        item.getImageUrl()?.let { imageUrl ->
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.addToBackStack(null)
            MessengerChatPhotoViewerFragment(imageUrl).show(transaction, "chat-photo")
        }
    }

    internal fun showChatVideoRecord() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        MessengerVideoRecordFragment.newInstance().show(transaction, "chat-record-video")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Each branch passes coordinator methods in as callbacks, so view models trigger
        // navigation only through this object; any other class throws IllegalArgumentException.
        val viewModel = when (modelClass) {
            MessengerChannelsViewModel::class.java -> MessengerChannelsViewModel(didSelectChannel = this::showChat)
            MessengerChatViewModel::class.java ->
                MessengerChatViewModel(
                    getSelectedChannel(),
                    didSelectPhoto = this::showChatPhoto,
                    didSelectVideo = this::showChatVideo,
                    didSelectRecordVideo = this::showChatVideoRecord
                )

            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }

        // The when matched modelClass exactly, so the built object has type T.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }


}
