/*
 * A nested adapter that lists the workout titles of one program inside a search result row. The
 * parent adapter sets workouts and program, then notifies this adapter. A tap on a row reports
 * that workout and the program through didSelect. Taps do nothing while program or didSelect is
 * null.
 */
package taldarel.application.programs.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.model.ProgramListItem
import taldarel.model.WorkoutMenuItem

class ProgramsSectionAdapter(val context: Context): RecyclerView.Adapter<ProgramsSectionAdapter.ViewHolder>() {

    // --------------------------------------------------------------------------------------------
    // Variables
    // --------------------------------------------------------------------------------------------

    var workouts: List<WorkoutMenuItem> = emptyList()
    /**
     * Stays null until the parent sets it; while it is null, clicks do nothing.
     */
    var program: ProgramListItem? = null

    // --------------------------------------------------------------------------------------------
    // View
    // --------------------------------------------------------------------------------------------

    var didSelect: ((WorkoutMenuItem, ProgramListItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return workouts.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_programs_menu_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the title is bound; program is used only when a row is tapped.
        holder.title.text = workouts[position].title
    }

    // --------------------------------------------------------------------------------------------
    // View Holder
    // --------------------------------------------------------------------------------------------

    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {

        var title: TextView = item.findViewById(com.taldarel.ptd.R.id.menuItemTitle)

        init {
            // The listener is set once per holder and reads adapterPosition at click time, so it
            // uses the row's current position in workouts.
            itemView.setOnClickListener { _ ->
                program?.also { program ->
                    didSelect?.invoke(workouts[adapterPosition], program)
                }

            }
        }

    }

}
