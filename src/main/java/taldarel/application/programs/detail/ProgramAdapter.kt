/*
 * Shows a program's workouts as rows with a title and an exercise count, and reports the tapped
 * row's workout through didSelect. The list is replaced whole, either directly or through the
 * android:workouts binding adapter, which also redraws every row.
 */
package taldarel.application.programs.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.model.Workout
import taldarel.shared.helpers.pluralise

class ProgramAdapter : RecyclerView.Adapter<ProgramAdapter.ViewHolder>() {

    var workouts = listOf<Workout>()
    var didSelect: ((Workout) -> Unit)? = null

    override fun getItemCount(): Int = workouts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_program_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = workouts[position].title
        val count = workouts[position].totalExercises
        // For example, 3 exercises give "3 Exercise", and pluralise receives the count to choose
        // the ending.
        holder.subTitle.text = String.format("%s Exercise", count).pluralise(count)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(com.taldarel.ptd.R.id.workout_item_title)
        val subTitle: TextView = item.findViewById(com.taldarel.ptd.R.id.workout_item_exercises)

        init {
            // The workout is read at click time through adapterPosition, so it follows the current
            // list.
            item.setOnClickListener { didSelect?.invoke(workouts[adapterPosition]) }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("android:workouts")
        fun bindItems(recyclerView: RecyclerView, items: List<Workout>?) {
            (recyclerView.adapter as ProgramAdapter).apply {
                workouts = items ?: listOf()
                // Every row is redrawn, since the new list is not compared with the old one.
                notifyDataSetChanged()
            }
        }
    }
}
