// Stands in for ChatKit's MessagesListAdapter (the library is not served): rows of text and image, own messages on the right.
package com.stfalcon.chatkit.messages

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType

/**
 * Builds each row in code as a vertical LinearLayout with a text view and a 400×400 image view. A
 * row aligns to the end when its user's id equals senderId and hides empty text. Only
 * MessageContentType.Image messages show their image, loaded through imageLoader. A click reports
 * the message at the holder's current adapter position.
 */
class MessagesListAdapter<MESSAGE : IMessage>(
    private val senderId: String,
    private val holders: MessageHolders,
    private val imageLoader: ImageLoader?
) : RecyclerView.Adapter<MessagesListAdapter.ViewHolder>() {
    // Newest first: the list shows position 0 at the bottom
    private val items = mutableListOf<MESSAGE>()
    private var recyclerView: RecyclerView? = null
    private var clickListener: OnMessageClickListener<MESSAGE>? = null

    fun addToStart(message: MESSAGE, scroll: Boolean) {
        items.add(0, message)
        notifyItemInserted(0)
        if (scroll) recyclerView?.scrollToPosition(0)
    }

    fun addToEnd(messages: List<MESSAGE>, reverse: Boolean) {
        val start = items.size
        items.addAll(if (reverse) messages.reversed() else messages)
        notifyItemRangeInserted(start, messages.size)
    }

    fun update(message: MESSAGE): Boolean {
        val index = items.indexOfFirst { it.getId() == message.getId() }
        if (index < 0) return false
        items[index] = message
        notifyItemChanged(index)
        return true
    }

    fun setOnMessageClickListener(listener: OnMessageClickListener<MESSAGE>?) {
        clickListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = holders.typeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(24, 8, 24, 8)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ViewHolder(row, TextView(parent.context), ImageView(parent.context))
        row.addView(holder.text)
        row.addView(holder.image, 400, 400)
        row.setOnClickListener {
            val position = holder.adapterPosition
            if (position >= 0) clickListener?.onMessageClick(items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = items[position]
        (holder.itemView as LinearLayout).gravity = if (message.getUser().getId() == senderId) Gravity.END else Gravity.START
        holder.text.text = message.getText()
        holder.text.visibility = if (message.getText().isEmpty()) View.GONE else View.VISIBLE
        val url = (message as? MessageContentType.Image)?.getImageUrl()
        holder.image.visibility = if (url == null) View.GONE else View.VISIBLE
        if (url != null) imageLoader?.loadImage(holder.image, url, null)
    }

    class ViewHolder(row: View, val text: TextView, val image: ImageView) : RecyclerView.ViewHolder(row)

    fun interface OnMessageClickListener<MESSAGE : IMessage> {
        fun onMessageClick(message: MESSAGE)
    }
}
