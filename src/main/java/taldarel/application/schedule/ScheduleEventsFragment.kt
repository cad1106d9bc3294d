/*
 * The base of the schedule's day and week pages, sharing one event flow. Tapping an event stores
 * it as the selected event and shows a dialog that the subclass builds. The dialog's actions call
 * back here to open the event, toggle its check-in, pick tracking or move it. Subclasses supply
 * the dialog, three failure callbacks in a fixed order and a move retry, and must set viewModel
 * before any action runs. Check-in and move failures show a retrying error dialog, and a
 * successful move reloads the schedule through the coordinator.
 */
package taldarel.application.schedule

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import taldarel.coordinators.ScheduleCoordinator
import taldarel.model.CheckInState
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEventLogbookType
import taldarel.model.ScheduleEventType
import taldarel.shared.helpers.Notification
import taldarel.shared.helpers.strServerDateTime
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import java.util.Calendar
import java.util.Date

// The schedule's day and week pages: an event's options, opening, check-in and move, through the schedule's view model
abstract class ScheduleEventsFragment : Fragment() {

    /**
     * Set by subclasses; any action taken before it is set throws.
     */
    protected lateinit var viewModel: ScheduleViewModel
    protected val handler = ScheduleEventHandler()
    /**
     * The event that the latest dialog or move picker was opened for. The internal callbacks act
     * on it and do nothing while it is null.
     */
    private var selectedEvent: ScheduleEvent? = null

    /** The options dialog of [event], its actions calling back this page. */
    abstract fun eventDialog(event: ScheduleEvent): ScheduleEventDialogFragment

    /** What each event type's handler calls on failure: workout, assessment, form. */
    abstract val eventSelectedFailures: List<() -> Unit>

    /** The retry of a failed move to [date]. */
    abstract fun moveEventRetry(date: Date): () -> Unit

    /**
     * Points the handler's loading callbacks at the view model's loading visibility, so a subclass
     * calls this after setting viewModel.
     */
    protected fun attachLoading() {
        handler.displayLoading = { viewModel.loading.value = View.VISIBLE }
        handler.hideLoading = { viewModel.loading.value = View.GONE }
    }

    protected fun onSelectEvent(event: ScheduleEvent) {
        selectedEvent = event
        with(parentFragmentManager.beginTransaction()) {
            // Shown on the parent's fragment manager with the tag "event"; show commits the
            // transaction.
            eventDialog(event).show(this, "event")
        }
    }

    internal fun onSelectEventAction() {
        selectedEvent?.let { eventSelected(it) }
    }

    private fun eventSelected(event: ScheduleEvent) {
        // Failure callbacks are taken by index (0 workout, 1 assessment, 2 form), so the list
        // needs at least three entries. Coaching events get an empty failure callback, and other
        // types do nothing.
        when (event.eventType) {
            ScheduleEventType.Program -> handler.workout(event, { viewModel.showWorkout(it, event) }, eventSelectedFailures[0])
            ScheduleEventType.Assessment -> handler.assessment(event, { viewModel.showAssessment(it) }, eventSelectedFailures[1])
            ScheduleEventType.FillForm -> handler.form(event, { viewModel.showForm(it) }, eventSelectedFailures[2])
            ScheduleEventType.ViewCoaching -> handler.coaching(event, { viewModel.showAttachment(it) }, {})
            else -> {}
        }
    }

    internal fun onToggleCheckin(state: CheckInState) {
        selectedEvent?.let { toggleCheckin(it, state) }
    }

    protected fun toggleCheckin(event: ScheduleEvent, state: CheckInState) {
        viewModel.checkin(event, state) { result ->
            if (result.isFailure) {
                // The retry repeats the same event and state. No dialog is shown once the fragment
                // has no activity.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { toggleCheckin(event, state) } }
            }
        }
    }

    internal fun onSelectTrackingAction(type: ScheduleEventLogbookType) {
        val intent = Intent(Notification.didSelectTracking)
        // Broadcasts the tracking type locally, for whoever listens for the tracking notification.
        intent.putExtra(Notification.trackingTypeData, type)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    internal fun onSelectMoveEvent(event: ScheduleEvent) {
        selectedEvent = event
        val calendar = Calendar.getInstance()
        // The picker starts at the event's date, or at now if the date does not parse.
        calendar.time = event.date.strServerDateTime() ?: Date()
        // Only year, month and day are set, so the event keeps its time of day: an event at 09:30
        // on the 3rd moved to the 10th stays at 09:30.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            moveEvent(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    internal fun moveEvent(date: Date) {
        // With no selected event there is nothing to move.
        val event = selectedEvent ?: return
        viewModel.moveEvent(event, date) { result ->
            if (result.isSuccess) {
                ScheduleCoordinator.reloadSchedule()
            } else {
                // The subclass builds the retry for this date, whereas check-in builds its own
                // here.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving, moveEventRetry(date)) }
            }
        }
    }
}
