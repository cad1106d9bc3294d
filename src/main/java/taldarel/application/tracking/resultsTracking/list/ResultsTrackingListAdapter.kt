/*
 * Lists result trackings, each row showing its name and its columns, and reports a tapped row to
 * the callback. The items are supplied through the items binding adapter.
 */
package taldarel.application.tracking.resultsTracking.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.ResultTracking

class ResultsTrackingListAdapter(val didSelect: (ResultTracking) -> Unit) : RecyclerView.Adapter<ResultsTrackingListAdapter.ViewHolder>() {
    private var items = listOf<ResultTracking>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_result_tracking, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Columns appear in sorted order as name and units, e.g. Weight (kg), Reps (reps).
        holder.detail.text = item.columnsSorted.joinToString(", ") { "${it.name} (${it.units})" }
        holder.itemView.setOnClickListener { didSelect(item) }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.resultTrackingName)
        val detail: TextView = item.findViewById(R.id.resultTrackingDetail)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun bindItems(view: RecyclerView, items: List<ResultTracking>?) {
            (view.adapter as? ResultsTrackingListAdapter)?.let {
                // Null becomes an empty list. The whole list redraws, since no diff is made, and
                // nothing happens if the RecyclerView holds another adapter.
                it.items = items.orEmpty()
                it.notifyDataSetChanged()
            }
        }
    }
}
