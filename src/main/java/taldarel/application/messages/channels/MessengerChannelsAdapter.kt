/*
 * Adds two things to the channels search adapter: a setter for the selection callback under a
 * fixed JVM name, and a "channels" binding adapter that hands a RecyclerView's items to it. A view
 * whose adapter is another type is left alone, and a null list is passed on as empty.
 */
package taldarel.application.messages.channels

import android.content.Context

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import taldarel.model.MessengerChannel

class MessengerChannelsAdapter(context: Context) : MessengerChannelsSearchAdapter(context) {

    @JvmName("setDidSelectChannel")
    fun setDidSelect(select: (MessengerChannel) -> Unit) {
        didSelect = select
    }

    companion object {
        @JvmStatic
        @BindingAdapter("channels")
        fun bindItems(view: RecyclerView, items: List<MessengerChannel>?) {
            (view.adapter as? MessengerChannelsAdapter)?.update(items ?: listOf())
        }
    }
}
