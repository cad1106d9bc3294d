/*
 * Shows a bottom sheet listing the comma-separated entries of the event's sub_type, one row each.
 * Tapping a row turns its text into a TrackingMenuItem, passes it to the onSelect callback given
 * at construction, and closes the sheet. The event and the callback are held only in constructor
 * fields, so the sheet relies on being created in code with an event.
 */
package taldarel.shared.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taldarel.R
import taldarel.model.ScheduleEvent
import taldarel.model.TrackingMenuItem

@Suppress("UNUSED_PARAMETER")
class UpdateProgressDialogFragment constructor(var event: ScheduleEvent? = null, val onSelect: (result: TrackingMenuItem) -> Unit = {}) : BottomSheetDialogFragment() {

    // This is recomputed on each read. A sub_type of "a,b" gives ["a", "b"], and a null event or
    // null sub_type gives an empty list, which means no rows.
    val args: List<String>
        get() = event?.sub_type?.split(",") ?: listOf()

    // Recreated by the system, it has lost its event and the screen it reports to: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (event == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<RecyclerView>(com.taldarel.ptd.R.id.list).layoutManager = LinearLayoutManager(context)
        // The adapter receives args as read at this moment, along with onSelect, and the rows are
        // laid out in a vertical list.
        requireView().findViewById<RecyclerView>(com.taldarel.ptd.R.id.list).adapter = ProgressAdapter(this.args, onSelect)
    }

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_update_progress_dialog_item, parent, false)) {

        internal val text: TextView = itemView.findViewById(com.taldarel.ptd.R.id.text)
    }

    inner class ProgressAdapter(private val items: List<String>, val didSelect: (result: TrackingMenuItem) -> Unit) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // The row text is read by position from the outer args property.
            holder.text.text = args[position]
            holder.text.setOnClickListener { _ ->
                val item = TrackingMenuItem.itemForType(args[position])
                didSelect(item)
                // Dismiss runs after the callback, so the callback receives the selection before
                // the sheet closes.
                dismiss()
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
