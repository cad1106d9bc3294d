/*
 * Shows an adherence chart as seven rows, six meals and then drinks, and each row uses a radio
 * group to pick one AdherenceChartState. The chart binding adapter copies the chart's seven values
 * into a local list, and row edits write back into that list. getChartData builds a new chart from
 * the edited values and the bound chart's date. Until a chart is bound, the list shows no rows.
 */
package taldarel.application.tracking.adherenceChart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.AdherenceChart
import taldarel.model.AdherenceChartState

// A row per meal and one for drinks, each set to one AdherenceChartState
class AdherenceChartAdapter : RecyclerView.Adapter<AdherenceChartAdapter.ViewHolder>() {
    private var chart: AdherenceChart? = null
    /**
     * Indexed like ROWS, and every row starts at NA.
     */
    private val values = MutableList(ROWS.size) { AdherenceChartState.NA.value }

    fun getChartData(): AdherenceChart? = chart?.let {
        AdherenceChart(values[0], values[1], values[2], values[3], values[4], values[5], values[6], it.date)
    }

    override fun getItemCount() = if (chart == null) 0 else ROWS.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_adherence_chart, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = ROWS[position]
        // Removing the listener first stops the programmatic checks below, and any listener left
        // over from a recycled row, from writing into values.
        holder.states.setOnCheckedChangeListener(null)
        // Radio button i stands for the i-th AdherenceChartState constant, so the group's children
        // must be in enum order.
        AdherenceChartState.values().forEachIndexed { i, state ->
            (holder.states.getChildAt(i) as RadioButton).isChecked = values[position] == state.value
        }
        holder.states.setOnCheckedChangeListener { group, id ->
            val index = group.indexOfChild(group.findViewById(id))
            // Looks up the row when the click happens rather than using the bound position. Ids
            // that are not a child of the group give -1 and are ignored.
            if (index >= 0) values[holder.adapterPosition] = AdherenceChartState.values()[index].value
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.adherenceChartRowTitle)
        val states: RadioGroup = item.findViewById(R.id.adherenceChartRowStates)
    }

    companion object {
        private val ROWS = listOf("Meal 1", "Meal 2", "Meal 3", "Meal 4", "Meal 5", "Meal 6", "Drinks")

        @JvmStatic
        @BindingAdapter("chart")
        fun bindItems(view: RecyclerView, chart: AdherenceChart?) {
            val adapter = view.adapter as? AdherenceChartAdapter ?: return
            adapter.chart = chart
            // A null chart leaves the previous values in place, but getItemCount then reports 0
            // rows.
            chart?.let { listOf(it.meal1, it.meal2, it.meal3, it.meal4, it.meal5, it.meal6, it.drink) }?.forEachIndexed { i, v -> adapter.values[i] = v }
            adapter.notifyDataSetChanged()
        }
    }
}
