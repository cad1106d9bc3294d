/*
 * Shows one exercise's result columns as preview rows in a RecyclerView. In list mode it shows
 * labels only; in card mode it also shows the values recorded for one card. The rows are read
 * straight from the shared WorkoutExerciseViewModel: the exercise's sorted columns give the
 * labels, and the model's setCount and cardResults decide whether card values appear. A tap on any
 * row goes to the didSelect callback.
 */
package taldarel.application.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.model.Exercise

class WorkoutExercisePreviewAdapter(
        val model: WorkoutExerciseViewModel,
        val isListView: Boolean,
        val cardId: String?)
    : RecyclerView.Adapter<WorkoutExercisePreviewAdapter.ViewHolder>() {

    var didSelect: ((Exercise, Int) -> Unit)? = null

    /**
     * There is one row per sorted column plus a trailing notes row. With 3 columns that gives 4
     * rows: positions 0 to 2 are columns and 3 is notes. With no results there is a single row.
     */
    override fun getItemCount(): Int {
        val results = model.exercise.exResults
        return if (results != null && results.columnsSorted != null) {
            1 + results.columnsSorted.size
        }
        else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = R.layout.list_cell_workout_exercise_preview_item
        val item = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val er = model.exercise.exResults
        if (er != null) {

            if (isListView) {

                // Positions past the last column form the notes row, and list mode leaves every
                // value blank.
                if (position >= er.columnsSorted.size) {
                    holder.label.text = "Notes"
                }
                else {
                    val column = er.columnsSorted[position]
                    holder.label.text = column.name
                }
                holder.value.text = ""

            }
            else {

                // Column labels
                if (position >= er.columnsSorted.size) {
                    // setCount counts sets across all cards of this model, so once any card has a
                    // result this row shows this card's note. It is blank when this card has no
                    // record or cardId is null.
                    if (model.setCount > 0) {
                        val record = model.cardResults[cardId]
                        holder.label.text = record?.note ?: ""
                    }
                    else {
                        holder.label.text = "Notes"
                    }
                    holder.value.text = ""
                }
                else {
                    val column = er.columnsSorted[position]
                    holder.label.text = column.name
                    val record = model.cardResults[cardId]
                    if (model.setCount > 0 && record != null) {
                        holder.value.text = record.value(column)
                    }
                    else {
                        holder.value.text = ""
                    }
                }
            }
        }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var label: TextView = item.findViewById(com.taldarel.ptd.R.id.exercise_preview_row_label)
        var value: TextView = item.findViewById(com.taldarel.ptd.R.id.exercise_preview_row_value)

        init {
            itemView.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed
                // when tapped.
                didSelect?.invoke(model.exercise, adapterPosition)
            }
        }
    }

}
