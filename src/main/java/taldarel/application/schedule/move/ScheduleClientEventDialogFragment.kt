/*
 * Bottom sheet listing actions for one schedule event and passing the chosen one to onSelect. The
 * args getter builds the options, and onViewCreated hands them to HabitAdapter. Each row shows an
 * option's type, and a tap reports that option and then closes the sheet.
 */
package taldarel.application.schedule.move

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taldarel.R

import taldarel.application.schedule.ScheduleEventOption
import taldarel.model.ScheduleEvent

class ScheduleClientEventDialogFragment(
    private val event: ScheduleEvent? = null,
    private val canMoveEvents: Boolean = false,
    private val onSelect: (ScheduleEventOption) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Built anew on every access so it reflects the event's current note
    val args: List<ScheduleEventOption>
        get() = mutableListOf<ScheduleEventOption>().apply {
            // A null event or null note makes the check false, so Notes is left out.
            if (event?.note?.isNotEmpty() == true) {
                add(element = ScheduleEventOption.Notes)
            }
            if (canMoveEvents) {
                add(element = ScheduleEventOption.Move)
            }
            // Delete and Cancel are always appended, so the list has two to four entries; an event
            // with a note and moving allowed gives Notes, Move, Delete, Cancel.
            add(element = ScheduleEventOption.Delete)
            add(element = ScheduleEventOption.Cancel)
        }

    // Recreated by the system, it has lost its event and the screen whose actions it offers: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (event == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_schedule_client_event_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(com.taldarel.ptd.R.id.list).layoutManager = LinearLayoutManager(context)
        // The adapter gets the list built at this moment, and getItemCount counts that list.
        view.findViewById<RecyclerView>(com.taldarel.ptd.R.id.list).adapter = HabitAdapter(
            items = args,
            didSelect = onSelect,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    inner class ViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.fragment_habit_checkin_dialog_item, parent, false)
    ) {
        internal val text: TextView = itemView.findViewById(com.taldarel.ptd.R.id.text)
    }

    // Inner class so rows can read the outer args and call the sheet's dismiss.
    inner class HabitAdapter(
        private val items: List<ScheduleEventOption>,
        val didSelect: (ScheduleEventOption) -> Unit,
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                inflater = LayoutInflater.from(parent.context),
                parent = parent,
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // args is rebuilt on each bind rather than read from items, so labels come from the
            // getter's current result.
            holder.text.text = args[position].type
            holder.text.setOnClickListener {
                // The choice is reported before dismiss runs, so the callback fires while the
                // sheet is still open.
                didSelect(args[position])
                dismiss()
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
