/*
 * Shows schedule events grouped by day as a vertical list of sections, one row per key of the
 * items map. Data binding supplies the map and the move flag through the two binding adapters,
 * which replace state and trigger a full rebind. Each row holds its own nested list backed by a
 * ScheduleWeekSectionAdapter that receives that day's events plus the move flag. Taps in nested
 * lists travel back up through forwarding lambdas to this adapter's three callbacks.
 */
package taldarel.application.schedule.week

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.application.schedule.week.section.ScheduleWeekSectionAdapter
import taldarel.model.ScheduleEvent
import taldarel.shared.helpers.mediumDate
import taldarel.shared.helpers.strServerDate

class ScheduleWeekAdapter(private val context: Context) : RecyclerView.Adapter<ScheduleWeekAdapter.ViewHolder>() {

    companion object {

        @JvmStatic
        @BindingAdapter("android:canmoveweek")
        fun RecyclerView.bindItems(canMove: Boolean?) {
            // The cast needs a ScheduleWeekAdapter already set on this RecyclerView before binding
            // runs; a null or different adapter throws.
            val adapter = this.adapter as ScheduleWeekAdapter
            adapter.updateCanMove(canMove ?: false)
        }

        @JvmStatic
        @BindingAdapter("android:weekitems")
        fun RecyclerView.bindItems(weekitems: Map<String, List<ScheduleEvent>>?) {
            val adapter = this.adapter as ScheduleWeekAdapter
            adapter.updateEvents(weekitems ?: emptyMap())
        }
    }

    var items: Map<String, List<ScheduleEvent>> = emptyMap()
    var canMoveEvents: Boolean = false
    var didSelect: ((ScheduleEvent) -> Unit)? = null
    var didToggleCheckin: ((ScheduleEvent) -> Unit)? = null
    var didSelectMoveEvent: ((ScheduleEvent) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_cell_schedule_list_section, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row order follows the map's iteration order, so position 0 is the first key; elementAt
        // walks the keys on each bind.
        val s = items.keys.elementAt(position)
        // If the key does not parse as a server date, the heading text is set to null.
        holder.title.text = s.strServerDate()?.mediumDate()
        holder.adapter.update(items[s] ?: emptyList(), canMoveEvents)
    }

    fun updateEvents(items: Map<String, List<ScheduleEvent>>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    fun updateCanMove(canMove: Boolean) {
        this.canMoveEvents = canMove
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var title = item.findViewById<TextView>(com.taldarel.ptd.R.id.schedule_section_heading)!!
        var list = item.findViewById<RecyclerView>(com.taldarel.ptd.R.id.schedule_section_list)!!
        var adapter = ScheduleWeekSectionAdapter(context)
        init {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            // Forward section events to the week adapter's callbacks
            adapter.didSelect = { didSelect?.invoke(it) }
            adapter.didToggleCheckin = { didToggleCheckin?.invoke(it) }
            adapter.didSelectMoveEvent = { didSelectMoveEvent?.invoke(it) }
        }
    }

}
