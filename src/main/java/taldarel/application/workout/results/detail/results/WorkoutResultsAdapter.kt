/*
 * Lists an exercise's result sets as rows. The android:result binding adapter calls update, which
 * flattens the result into day and set pairs. Each row shows its day and set number and one line
 * per column. A tap passes the result, the set, its number and the day's date to didSelect.
 */
package taldarel.application.workout.results.detail.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.model.ExerciseResult
import taldarel.model.ResultRecordsDay
import taldarel.model.ResultSet

// One row a set, newest day first: the day, the set number and each column's value.
class WorkoutResultsAdapter : RecyclerView.Adapter<WorkoutResultsAdapter.ViewHolder>() {

    var result: ExerciseResult? = null
    var didSelect: ((ExerciseResult, ResultSet, Int, String) -> Unit)? = null
    private var rows = listOf<Pair<ResultRecordsDay, ResultSet>>()

    fun update(result: ExerciseResult?) {
        this.result = result
        // Days are reversed and each day's sets keep their order. For example, days sorted d1, d2,
        // with d2 holding sets 1 and 2, give rows (d2,1), (d2,2) and then d1's sets. A null result
        // gives no rows.
        rows = result?.recordsByDaySorted?.reversed()?.flatMap { day -> day.setsSorted.map { day to it } } ?: listOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_result_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (day, set) = rows[position]
        val columns = result?.columnsSorted ?: listOf()
        holder.title.text = String.format("%s  Set %d", day.date, set.set_number)
        // Each column becomes a "name: value units" line, such as "Weight: 60 kg". The set's note
        // is added as its own last line when it is not empty.
        holder.values.text = columns.joinToString("\n") { String.format("%s: %s %s", it.name, set.recordValue(it.id), it.units) } +
            if (set.note.isNotEmpty()) "\n" + set.note else ""
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(com.taldarel.ptd.R.id.result_item_title)
        val values: TextView = item.findViewById(com.taldarel.ptd.R.id.result_item_values)

        init {
            item.setOnClickListener {
                // adapterPosition is read at click time, so the tap uses the holder's current row.
                val (day, set) = rows[adapterPosition]
                result?.let { didSelect?.invoke(it, set, set.set_number, day.date) }
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("android:result")
        fun bindResult(recyclerView: RecyclerView, result: ExerciseResult?) {
            (recyclerView.adapter as WorkoutResultsAdapter).update(result)
        }
    }
}
