/*
 * Runs one chat channel in a ChatKit list, fed by a view model that the coordinator shares. The
 * view model's two callbacks push new and updated messages into the adapter, and start() and
 * stop() bracket each view. The history is fetched once the view exists, with a retry dialog on
 * failure. Text is posted straight from the input; a picked photo returns in onActivityResult and
 * is posted as a multipart upload.
 */
package taldarel.application.messages.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentMessengerChatBinding

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import taldarel.coordinators.MessengerCoordinator
import taldarel.model.ChatContentChecker
import taldarel.model.ChatImageLoader
import taldarel.model.Message
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.store.UserPreferences

class MessengerChatFragment : Fragment() {
    private lateinit var viewModel: MessengerChatViewModel
    private lateinit var binding: FragmentMessengerChatBinding
    private lateinit var adapter: MessagesListAdapter<Message>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = MessengerCoordinator.messengerChatViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messenger_chat, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = viewModel.channel.name
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Video and voice messages are each registered as a content type, and a ChatContentChecker
        // recognises both.
        val holders = MessageHolders()
            .registerContentType(ChatContentChecker.CONTENT_TYPE_VIDEO, ChatContentChecker())
            .registerContentType(ChatContentChecker.CONTENT_TYPE_VOICE, ChatContentChecker())
        adapter = MessagesListAdapter(viewModel.sender, holders, ChatImageLoader())
        // Video is checked first, so a message with both URLs opens the video; a message with
        // neither does nothing.
        adapter.setOnMessageClickListener { message ->
            when {
                message.videoURL != null -> viewModel.didSelectVideo(message)
                message.photoURL != null -> viewModel.didSelectPhoto(message)
            }
        }
        view.findViewById<MessagesList>(R.id.chatListView).adapter = adapter

        val input = view.findViewById<MessageInput>(R.id.input)
        // Returning true tells MessageInput that the text was accepted, so it clears the field.
        input.setInputListener { text ->
            viewModel.postTextMessage(text.toString(), UserPreferences().currentUser)
            true
        }
        input.setAttachmentsListener { selectAttachment() }

        // Both callbacks are set before start(), and start() comes before the history fetch; new
        // messages go to the adapter's start and scroll into view.
        viewModel.didAddNewMessage = { adapter.addToStart(it, true) }
        viewModel.didUpdateMessage = { adapter.update(it) }
        viewModel.start()
        fetchHistory()
    }

    /**
     * Pairs with the start() in onViewCreated, so each created view is matched by one stop when it
     * is destroyed.
     */
    override fun onDestroyView() {
        viewModel.stop()
        super.onDestroyView()
    }

    private fun fetchHistory() {
        viewModel.messages.clear()
        // The history is sorted newest first because the adapter's start holds the newest message,
        // so appending keeps that order.
        viewModel.fetchChannelHistory { result ->
            result.onSuccess { messages -> adapter.addToEnd(messages.sortedByDescending { it.getCreatedAt() }, false) }
            // Skipped when the fragment is detached; the dialog's retry runs this method again,
            // which clears the list first.
            result.onFailure { activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchHistory() } } }
        }
    }

    private fun selectAttachment() {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("Photo", "Record video")) { _, which ->
                if (which == 0) {
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
                } else {
                    viewModel.didSelectRecordVideo()
                }
            }
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful photo pick that carries a URI goes on; anything else is ignored.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) return
        // The whole file is read into memory; a null stream ends the method without a message.
        val bytes = requireContext().contentResolver.openInputStream(uri)?.readBytes() ?: return
        // Sent as the form field "file" named photo.jpg with a JPEG media type, beside a
        // plain-text part that names that type.
        val part = MultipartBody.Part.createFormData("file", "photo.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
        viewModel.postMediaMessage(part, "image/jpeg".toRequestBody("text/plain".toMediaType()), UserPreferences().currentUser, MessengerChatViewModel.MediaType.Photo)
    }

    companion object {
        private const val PICK_PHOTO = 1

        @JvmStatic
        fun newInstance() = MessengerChatFragment().apply { arguments = Bundle() }
    }
}
