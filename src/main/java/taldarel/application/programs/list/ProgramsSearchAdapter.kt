/*
 * A RecyclerView adapter that shows search results as program sections, each with a nested list of
 * workouts narrowed by the search term. Data binding passes a list through bindItems into update,
 * which replaces results and redraws every row. Binding a row gives that row's nested
 * ProgramsSectionAdapter its program and the matching workouts. Taps in any nested list are passed
 * up through this adapter's didSelect.
 */
package taldarel.application.programs.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import io.github.glailton.expandabletextview.ExpandableTextView
import taldarel.model.ProgramListItem
import taldarel.model.WorkoutMenuItem

class ProgramsSearchAdapter(val context: Context): RecyclerView.Adapter<ProgramsSearchAdapter.ViewHolder>() {

    // --------------------------------------------------------------------------------------------
    // Variables
    // --------------------------------------------------------------------------------------------

    var results: List<ProgramListItem> = emptyList()
    /**
     * Read on each bind and compared case-insensitively, so a change shows only after rows are
     * bound again.
     */
    var searchTerm = ""
    /**
     * Called with the tapped workout and its program; while it is null, taps do nothing.
     */
    var didSelect: ((WorkoutMenuItem, ProgramListItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return results.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_programs_menu_section, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder is never reused for another position, so each row keeps its own nested
        // adapter and list.
        holder.setIsRecyclable(false)
        holder.title.text = results[position].name
        holder.subtitle.visibility = View.GONE
        holder.subtitleExpand.visibility = View.GONE
        // A program whose name matches keeps all its workouts; otherwise only workouts whose
        // titles match are kept. For example, with term "leg", "Legs Day" shows every workout,
        // while "Full Body" with "Leg Press" and "Bench" shows only "Leg Press".
        if (results[position].name.lowercase().contains(searchTerm.lowercase())) {
            holder.adapter.workouts = results[position].workouts
        } else {
            holder.adapter.workouts = results[position].workouts.filter {
                it.title.lowercase().contains(searchTerm.lowercase())
            }
        }
        // Gives the nested adapter the program, so its taps can report which program the workout
        // came from.
        holder.adapter.program = results[position]
        holder.adapter.notifyDataSetChanged()
    }

    // --------------------------------------------------------------------------------------------
    // View Holder
    // --------------------------------------------------------------------------------------------

    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {

        var title: TextView = item.findViewById(com.taldarel.ptd.R.id.program_section_heading)
        var subtitle: TextView = item.findViewById(com.taldarel.ptd.R.id.program_sub_heading)
        var subtitleExpand: ExpandableTextView = item.findViewById(com.taldarel.ptd.R.id.program_sub_heading_expand)
        var list: RecyclerView = item.findViewById(com.taldarel.ptd.R.id.program_section_workouts)
        /**
         * Each holder creates its own nested adapter with the outer adapter's context.
         */
        var adapter = ProgramsSectionAdapter(context)

        init {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            // The outer didSelect is read at tap time, so a callback set after the rows exist is
            // still used.
            adapter.didSelect = { workout, section ->
                didSelect?.invoke(workout, section)
            }
        }

    }

    // --------------------------------------------------------------------------------------------
    // Update
    // --------------------------------------------------------------------------------------------

    companion object {
        @JvmStatic
        @BindingAdapter("android:results")
        fun bindItems(recyclerView: RecyclerView, items: List<ProgramListItem>?) {
            // Requires the RecyclerView's adapter to already be a ProgramsSearchAdapter; otherwise
            // the cast throws.
            val adapter = recyclerView.adapter as ProgramsSearchAdapter
            // A null list is shown as an empty one.
            adapter.update(items ?: emptyList())
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change tracking.
     */
    fun update(items: List<ProgramListItem>) {
        results = items
        notifyDataSetChanged()
    }

}
