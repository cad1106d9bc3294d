/*
 * Turns a result tracking into rows: each day becomes a header row followed by one row per set. A
 * tapped set row reports the set along with its day's date. The rows are built in the binding
 * adapter and only read when binding.
 */
package taldarel.application.tracking.resultsTracking.detail.results

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import taldarel.model.ResultSet
import taldarel.model.ResultTracking

// Rows of a result's records: a header per day, then a row per set with its values in column order
class ResultTrackingResultsAdapter(val didSelectSet: (ResultSet, String) -> Unit) : RecyclerView.Adapter<ResultTrackingResultsAdapter.ViewHolder>() {
    /**
     * A null set marks a day header; otherwise the pair holds a set and the date of its day.
     */
    private var rows = listOf<Pair<String, ResultSet?>>()
    private var result: ResultTracking? = null

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (date, set) = rows[position]
        val view = holder.itemView as TextView
        if (set == null) {
            view.text = date
            view.setTypeface(null, Typeface.BOLD)
            // Header rows clear the listener and set rows reset the typeface, because recycled
            // views keep both.
            view.setOnClickListener(null)
        } else {
            // Rows exist only after bindResult has set result, so result is non-null here. Each
            // column adds its name, the set's value and the units, with columns in sorted order
            // and three spaces apart.
            val values = result!!.columnsSorted.joinToString("   ") { "${it.name}: ${set.recordValue(it.id)} ${it.units}" }
            view.text = if (set.note.isBlank()) values else "$values\n${set.note}"
            view.setTypeface(null, Typeface.NORMAL)
            view.setOnClickListener { didSelectSet(set, date) }
        }
    }

    class ViewHolder(item: TextView) : RecyclerView.ViewHolder(item)

    companion object {
        @JvmStatic
        @BindingAdapter("result")
        fun bindResult(view: RecyclerView, result: ResultTracking?) {
            (view.adapter as? ResultTrackingResultsAdapter)?.let { adapter ->
                adapter.result = result
                // Days run in reverse of recordsByDaySorted. With days A (2 sets) then B (1 set),
                // the rows are B, B's set, A, then A's two sets: 5 rows in all.
                adapter.rows = result?.recordsByDaySorted?.reversed().orEmpty().flatMap { day ->
                    listOf(day.date to null) + day.setsSorted.map { day.date to it }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
