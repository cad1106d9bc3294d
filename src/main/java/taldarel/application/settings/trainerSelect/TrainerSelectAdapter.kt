/*
 * Lists trainers by full name and circle-cropped photo, and passes the trainer behind a tapped row
 * to the didSelect callback. The owner sets listItems and didSelect, then calls
 * notifyDataSetChanged, since assigning the list does not refresh the rows by itself.
 */
package taldarel.application.settings.trainerSelect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taldarel.R
import taldarel.model.Trainer

class TrainerSelectAdapter : RecyclerView.Adapter<TrainerSelectAdapter.ViewHolder>() {

    var didSelect : ((Trainer) -> Unit)? = null
    var listItems = emptyList<Trainer>()

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var title: TextView = item.findViewById(com.taldarel.ptd.R.id.user_name)
        var image: ImageView = item.findViewById(com.taldarel.ptd.R.id.user_profile_image)

        init {
            itemView.setOnClickListener {
                // adapterPosition is negative while the row is not tied to a position, for example
                // while it is being removed, so such taps are ignored rather than indexing the
                // list.
                if (adapterPosition >= 0) didSelect?.invoke(listItems[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_user_item, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row text is the first name and last name joined by a single space.
        holder.title.text = String.format("%s %s", listItems[position].first_name, listItems[position].last_name)
        Glide.with(holder.image).load(listItems[position].trainer_image).apply(RequestOptions.circleCropTransform()).into(holder.image)
    }
}
