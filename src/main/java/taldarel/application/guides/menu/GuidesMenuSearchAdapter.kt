/*
 * Shows a list of attachments in a RecyclerView, each row with its name, a modified label and a
 * type icon, and reports taps through the didSelect callback. Data arrives through update or the
 * "android:results" binding adapter, and either one replaces the whole list and redraws every row.
 * A tap looks up the row's current adapter position in results at the moment of the click.
 */
package taldarel.application.guides.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.Attachment

class GuidesMenuSearchAdapter(val context: Context): RecyclerView.Adapter<GuidesMenuSearchAdapter.ViewHolder>() {

    /**
     * Rows read from this list by position, and update replaces it as a whole rather than changing
     * it in place.
     */
    var results: List<Attachment> = emptyList()
    /**
     * When this is null, taps on rows do nothing.
     */
    var didSelect: ((Attachment) -> Unit)? = null

    override fun getItemCount(): Int {
        return results.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_guides_file, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = results[position].attachmentName
        holder.modified.text = "2 days ago"
        holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, results[position].icon))

    }

    fun update(items: List<Attachment>) {
        this.results = items
        // No diff is computed, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(com.taldarel.ptd.R.id.fileName)
        val modified: TextView = item.findViewById(com.taldarel.ptd.R.id.fileModified)
        val icon: ImageView = item.findViewById(com.taldarel.ptd.R.id.file_type_icon)

        init {
            // adapterPosition is -1 while a holder is detached or waiting for layout, so the guard
            // stops an out-of-range lookup in results.
            itemView.setOnClickListener { _ ->
                if (adapterPosition >= 0) didSelect?.invoke(this@GuidesMenuSearchAdapter.results[adapterPosition])
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("android:results")
        fun RecyclerView.bindItems(items: List<Attachment>?) {
            // The RecyclerView's adapter must already be a GuidesMenuSearchAdapter, or this cast
            // throws.
            val adapter = adapter as GuidesMenuSearchAdapter
            // A null bound value clears the list.
            adapter.update(items ?: emptyList())
        }
    }
}
