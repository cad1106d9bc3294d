package taldarel.application.messages.channels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.taldarel.R

import taldarel.model.MessengerChannel
import taldarel.shared.helpers.timeAgo

open class MessengerChannelsSearchAdapter(val context: Context) :
    RecyclerView.Adapter<MessengerChannelsSearchAdapter.ViewHolder>() {

    var results = listOf<MessengerChannel>()
    var didSelect: ((MessengerChannel) -> Unit)? = null

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = results[position].name
        holder.lastMessage.text = results[position].last_message_text
        holder.profileImage.clipToOutline = true
        Glide.with(holder.profileImage).clear(holder.profileImage)
        holder.profileImage.setImageDrawable(null)
        holder.timeAgo.text = results[position].getLastMessageTime().timeAgo()

        if(results[position].image_url != "") {
            holder.group.visibility = View.INVISIBLE
            holder.user.visibility = View.INVISIBLE
            Glide.with(holder.profileImage)
                .load(results[position].image_url)
                .transform(CenterCrop())
                .into(holder.profileImage)
        } else if (results[position].isGroup) {
            holder.group.visibility = View.VISIBLE
            holder.user.visibility = View.INVISIBLE
        } else {
            holder.group.visibility = View.INVISIBLE
            holder.user.visibility = View.VISIBLE
        }

        if (!results[position].unread_message_keys.isEmpty()) {
            holder.name.alpha = 1f
            holder.timeAgo.setTextColor(context.getColor(R.color.colorAccent))
            holder.unreadBadge.visibility = View.VISIBLE

            if (results[position].unread_message_keys.size > 1) {
              holder.unreadCountBadge.text = results[position].unread_message_keys.size.toString()
                holder.unreadCountBadge.visibility = View.VISIBLE
            } else {
                holder.unreadCountBadge.visibility = View.INVISIBLE
            }
        } else {
            holder.name.alpha = 0.8f
            holder.timeAgo.setTextColor(context.getColor(R.color.colorSlate))
            holder.unreadCountBadge.visibility = View.INVISIBLE
            holder.unreadBadge.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val menuItemView = LayoutInflater.from(parent.context).inflate(
            R.layout.list_cell_messenger_channel,
            parent,
            false
        )

        return ViewHolder(menuItemView)
    }

    // Holds the view
    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        init {
            itemView.setOnClickListener {
                didSelect?.invoke(results[adapterPosition])
            }
        }
        var name: TextView = item.findViewById(com.taldarel.ptd.R.id.messenger_channel_name)
        var lastMessage: TextView = item.findViewById(com.taldarel.ptd.R.id.messenger_channel_last_message)
        var profileImage: ImageView = item.findViewById(com.taldarel.ptd.R.id.messenger_thumbnail)
        var group: ImageView = item.findViewById(com.taldarel.ptd.R.id.messenger_group)
        var user: ImageView = item.findViewById(com.taldarel.ptd.R.id.messenger_user)
        var timeAgo: TextView = item.findViewById(com.taldarel.ptd.R.id.messenger_channel_timeago)
        var unreadBadge: ImageView = item.findViewById(com.taldarel.ptd.R.id.unread_badge)
        var unreadCountBadge: TextView = item.findViewById(com.taldarel.ptd.R.id.unread_count_badge)
    }

    fun update(items: List<MessengerChannel>) {
        results = items
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("android:results")
        fun RecyclerView.bindItems(items: List<MessengerChannel>?) {
            (adapter as MessengerChannelsSearchAdapter).update(items ?: listOf())
        }
    }
}
