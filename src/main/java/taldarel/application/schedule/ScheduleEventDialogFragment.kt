/*
 * Builds a bottom sheet for one schedule event: heading, subheading and note, then a column of
 * buttons made at run time. The buttons are the event's own action when it has a label, one per
 * logbook type named in an UpdateProgress event's sub_type, one per check-in state, and a move
 * button when allowed. Each button closes the sheet and then runs the matching callback the caller
 * passed in.
 */
package taldarel.application.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taldarel.R

import taldarel.model.CheckInState
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEventLogbookType
import taldarel.model.ScheduleEventType

/*
An event's details, with its action, its check-in state and moving it
 */
class ScheduleEventDialogFragment(
    private val event: ScheduleEvent? = null,
    private val canMoveEvents: Boolean = false,
    private val onSelectEvent: () -> Unit = {},
    private val onToggleCheckin: (CheckInState) -> Unit = {},
    private val onSelectTracking: (ScheduleEventLogbookType) -> Unit = {},
    private val onSelectMove: (ScheduleEvent) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Recreated by the system, it has lost its event and the screen whose actions it offers: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (event == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedule_event_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no event the layout stays empty; onCreate has already asked for dismissal.
        val event = event ?: return
        view.findViewById<TextView>(com.taldarel.ptd.R.id.event_heading).text = event.heading
        view.findViewById<TextView>(com.taldarel.ptd.R.id.event_subheading).text = event.subheading
        view.findViewById<TextView>(com.taldarel.ptd.R.id.event_note).text = event.note

        val actions = view.findViewById<LinearLayout>(com.taldarel.ptd.R.id.event_actions)
        if (event.actionButtonLabel.isNotEmpty()) {
            addButton(actions, event.actionButtonLabel) { onSelectEvent() }
        }
        if (event.eventType == ScheduleEventType.UpdateProgress) {
            // sub_type is split on commas, and each piece is compared exactly with the types'
            // names, skipping Multiple and unknown pieces. For example, "a,x,b" where only a and b
            // match gives two buttons, a then b.
            event.sub_type.split(",").mapNotNull { type -> ScheduleEventLogbookType.values().firstOrNull { it.type == type && it != ScheduleEventLogbookType.Multiple } }.forEach { type ->
                addButton(actions, event.actionButtonLabel(type)) { onSelectTracking(type) }
            }
        }
        // The event's current state carries a check mark.
        CheckInState.values().forEach { state ->
            addButton(actions, "Checked in: " + state.type + if (event.checkedIn == state) " ✓" else "") { onToggleCheckin(state) }
        }
        if (canMoveEvents) {
            addButton(actions, ScheduleEventOption.Move.type) { onSelectMove(event) }
        }

        // Runs on layout passes with the view, this fragment, the dialog window's decor view (null
        // without a window) and the dialog layout.
        view.viewTreeObserver.addOnGlobalLayoutListener(ScheduleEventDialogFragmentExpandSheet(
            view, this, dialog?.window?.decorView, view.findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.dialogView)))
    }

    private fun addButton(parent: LinearLayout, label: String, action: () -> Unit) {
        parent.addView(Button(parent.context).apply {
            text = label
            setOnClickListener {
                // For every button, dismissal comes before the callback.
                dismiss()
                action()
            }
        })
    }
}
