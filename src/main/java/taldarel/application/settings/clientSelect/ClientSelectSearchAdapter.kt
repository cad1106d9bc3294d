/*
 * Shows a list of User records as rows with a full name and a circular profile image, and passes a
 * tapped row's User to didSelect. Data binding pushes lists in through the static bindItems, which
 * needs the RecyclerView's adapter to already be this class. update then replaces the whole list
 * and redraws every row. The holder's click listener reads results at its current adapter
 * position, so results must match what was last notified.
 */
package taldarel.application.settings.clientSelect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taldarel.R

import taldarel.model.User

class ClientSelectSearchAdapter: RecyclerView.Adapter<ClientSelectSearchAdapter.ViewHolder>() {
    /**
     * Null until a host assigns it, and taps do nothing while it is null.
     */
    var didSelect: ((User) -> Unit)? = null
    var results = listOf<User>()

    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {
        var title: TextView
        var image: ImageView

        init {
            title = item.findViewById(com.taldarel.ptd.R.id.user_name)
            image = item.findViewById(com.taldarel.ptd.R.id.user_profile_image)

            item.setOnClickListener {
                // adapterPosition is negative while the holder is detached or its position is
                // pending after a data change, so the guard keeps the lookup from going out of
                // range.
                if (adapterPosition >= 0) didSelect?.invoke(results[adapterPosition])
            }
        }
    }

    companion object {
        @BindingAdapter("android:results")
        @JvmStatic
        fun bindItems(recyclerView: RecyclerView, items: List<User>?) {
            // The cast throws if the RecyclerView has no adapter or one of another type, so the
            // adapter must be set before binding runs.
            val adapter = recyclerView.adapter as ClientSelectSearchAdapter
            // A null list from the binding is shown as an empty list.
            adapter.update(items ?: listOf())
        }
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.list_cell_user_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // First and last names are joined with one space, so "Ana" and "Lee" give "Ana Lee".
        holder.title.text = String.format("%s %s", results[position].first_name, results[position].last_name)

        // A tinted user icon is built on each bind and shown while Glide loads the profile image.
        val drawable = ContextCompat.getDrawable(holder.image.context, R.drawable.icon_user)
        drawable?.setTint(ContextCompat.getColor(holder.image.context, R.color.colorPrimary))

        Glide.with(holder.image)
            .load(results[position].profile_image)
            .placeholder(drawable)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.image)
    }

    fun update(items: List<User>) {
        this.results = items
        // Full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }
}
