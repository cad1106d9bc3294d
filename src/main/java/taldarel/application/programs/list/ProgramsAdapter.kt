/*
 * Shows programs in a RecyclerView, one row each with the program name and a workout-count
 * subtitle, and reports row taps through the optional didSelect callback. Data comes in through
 * update, either called directly or from the "android:items" data-binding adapter. Each update
 * replaces the whole list and redraws every row.
 */
package taldarel.application.programs.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.model.ProgramListItem
import taldarel.shared.helpers.pluralise

class ProgramsAdapter(val context: Context) : RecyclerView.Adapter<ProgramsAdapter.ViewHolder>() {

    var programs = listOf<ProgramListItem>()
    /**
     * While null, taps on a row do nothing.
     */
    var didSelect: ((item: ProgramListItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return this.programs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_program_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = programs[position].name
        val count = programs[position].workouts.size
        // For 3 workouts the text "3 Workout" goes to pluralise with 3, and the final wording
        // depends on pluralise.
        holder.subTitle.text = String.format("%s Workout", count).pluralise(count)
    }

    fun update(items: List<ProgramListItem>) {
        this.programs = items
        // Redraws every row with no diffing, so large lists pay the full cost on each update.
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {
        var title: TextView = item.findViewById(com.taldarel.ptd.R.id.workout_item_title)
        var subTitle: TextView = item.findViewById(com.taldarel.ptd.R.id.workout_item_exercises)
        var icon: ImageView = item.findViewById(com.taldarel.ptd.R.id.list_menu_icon)

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured here, because holders
                // are reused for different rows.
                this@ProgramsAdapter.didSelect?.invoke(this@ProgramsAdapter.programs[this.adapterPosition])
            }
        }
    }

    companion object {
        /**
         * This requires the RecyclerView's adapter to already be a ProgramsAdapter, or the cast
         * throws. A null list clears the rows.
         */
        @BindingAdapter("android:items") @JvmStatic fun RecyclerView.bindItems(items: List<ProgramListItem>?) {
            return (adapter as ProgramsAdapter).update(items ?: listOf<ProgramListItem>())
        }
    }
}
