/*
 * Shows the dashboard: a data-bound layout with today's events in a list, progress widgets as text
 * lines, and buttons that call the view model's navigation functions. Tapping an event stores it
 * in selectedEvent and opens a dialog. The dialog's choices come back through the internal
 * methods, either directly or through the DashboardFragment action classes that hold this
 * fragment, and those methods act on the stored event. Failures reported by the view model open
 * error dialogs that retry or log out.
 */
package taldarel.application.dashboard

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentDashboardBinding

import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.schedule.ScheduleEventHandler
import taldarel.application.schedule.ScheduleEventOption
import taldarel.application.schedule.move.ScheduleClientEventDialogFragment
import taldarel.coordinators.DashboardCoordinator
import taldarel.model.CheckInState
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEventLogbookType
import taldarel.model.ScheduleEventType
import taldarel.shared.helpers.Notification
import taldarel.shared.helpers.strServerDateTime
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import java.io.IOException
import java.util.Calendar
import java.util.Date

class DashboardFragment : Fragment() {

    internal lateinit var viewModel: DashboardViewModel
    private lateinit var binding: FragmentDashboardBinding
    private val handler = ScheduleEventHandler()
    /**
     * Holds the event that the open dialog or date picker belongs to; it is set before either one
     * is shown because the internal callbacks read it.
     */
    private var selectedEvent: ScheduleEvent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = DashboardCoordinator.dashboardViewModel
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        // Without a lifecycle owner, the layout's LiveData expressions would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = DashboardAdapter(requireContext())
        adapter.didSelect = ::onSelectEvent
        // A completed event toggles to Missed; any other event toggles to Yes.
        adapter.didToggleCheckin = { event -> toggleCheckin(event, if (event.isComplete) CheckInState.Missed else CheckInState.Yes) }
        adapter.didSelectMoveEvent = ::onSelectMoveEvent
        binding.dashboardListView.layoutManager = LinearLayoutManager(context)
        binding.dashboardListView.adapter = adapter
        binding.viewModel = viewModel

        binding.messengerButton.setOnClickListener { viewModel.showMessenger() }
        binding.settingsButton.setOnClickListener { viewModel.showSettings(false) }
        binding.aboutTrainer.setOnClickListener { viewModel.selectTrainerProfile() }
        binding.clientSwitch.setOnClickListener { viewModel.showClientSelect() }
        binding.exitClientView.setOnClickListener { viewModel.exitTrainerViewingAsClient() }
        // Every emission rebuilds all rows; a widget with 3 complete, 1 missed and 2 upcoming
        // reads "<title>: 3 complete, 1 missed, 2 upcoming".
        viewModel.widgets.observe(viewLifecycleOwner) { widgets ->
            binding.widgets.removeAllViews()
            widgets.forEach {
                binding.widgets.addView(TextView(context).apply {
                    text = String.format("%s: %d complete, %d missed, %d upcoming", it.title, it.complete, it.missed, it.upcoming)
                })
            }
        }
        handler.displayLoading = { binding.loadingOverlay.visibility = View.VISIBLE }
        handler.hideLoading = { binding.loadingOverlay.visibility = View.GONE }

        fetchItems()
        return binding.root
    }

    fun userUpdated() {
        if (isAdded) {
            fetchItems()
        }
    }

    /**
     * Any failure that is not an IOException leads to logout, including fetchDashboard's
     * missing-preferences exception and an unsuccessful HTTP response. The callback is dropped if
     * the fragment has lost its activity.
     */
    private fun fetchItems() {
        viewModel.fetchDashboard { result ->
            val activity = activity ?: return@fetchDashboard
            // No answer: try again; refused (not this trainer's client any more): log out
            when (result.exceptionOrNull()) {
                // Success needs nothing here, because the view model has already pushed the data
                // to the bound LiveData.
                null -> {}
                is IOException -> ErrorDialog.displayError(activity, ErrorType.Network) { fetchItems() }
                else -> ErrorDialog.displayLogout(activity, DashboardFragmentLogoutAction(this))
            }
        }
    }

    private fun onSelectEvent(event: ScheduleEvent) {
        selectedEvent = event
        // This counts as false until the dashboard has loaded.
        val canMove = viewModel.canMoveEvents.value ?: false
        with(parentFragmentManager.beginTransaction()) {
            // Client events get a dialog of options routed to onSelectClientEventOption; every
            // other type gets the full event dialog with check-in, tracking and move actions.
            if (event.eventType == ScheduleEventType.Client) {
                ScheduleClientEventDialogFragment(event, canMove) { option -> onSelectClientEventOption(event, option) }.show(this, "clientEvent")
            } else {
                ScheduleEventDialogFragment(event, canMove, DashboardFragmentEventAction(this@DashboardFragment),
                    DashboardFragmentToggleCheckin(this@DashboardFragment), DashboardFragmentTrackingAction(this@DashboardFragment),
                    DashboardFragmentMoveEvent(this@DashboardFragment)).show(this, "event")
            }
        }
    }

    private fun onSelectClientEventOption(event: ScheduleEvent, option: ScheduleEventOption) {
        // Delete acts on selectedEvent, which onSelectEvent already set to this event; any option
        // not listed is ignored.
        when (option) {
            ScheduleEventOption.Notes -> AlertDialog.Builder(requireContext()).setTitle(event.title).setMessage(event.note).show()
            ScheduleEventOption.Move -> onSelectMoveEvent(event)
            ScheduleEventOption.Delete -> deleteEvent()
            else -> {}
        }
    }

    internal fun onSelectEventAction() {
        selectedEvent?.let { eventSelected(it) }
    }

    /**
     * Each listed type goes through its handler call, whose success callback hands the result to
     * view model navigation; coaching failures are ignored and other types do nothing.
     */
    private fun eventSelected(event: ScheduleEvent) {
        when (event.eventType) {
            ScheduleEventType.Program -> handler.workout(event, { viewModel.showWorkout(it, event) }, DashboardFragmentWorkoutFailure)
            ScheduleEventType.Assessment -> handler.assessment(event, { viewModel.showAssessment(it) }, DashboardFragmentAssessmentFailure)
            ScheduleEventType.FillForm -> handler.form(event, { viewModel.showForm(it) }, DashboardFragmentFormFailure)
            ScheduleEventType.ViewCoaching -> handler.coaching(event, { viewModel.showAttachment(it) }, {})
            else -> {}
        }
    }

    internal fun onToggleCheckin(state: CheckInState) {
        selectedEvent?.let { toggleCheckin(it, state) }
    }

    private fun toggleCheckin(event: ScheduleEvent, state: CheckInState) {
        viewModel.checkin(event, state) { result ->
            if (result.isFailure) {
                // The retry repeats the same event and state.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { toggleCheckin(event, state) } }
            }
        }
    }

    internal fun onSelectTrackingAction(type: ScheduleEventLogbookType) {
        // Tracking goes out as a local broadcast that carries the logbook type, for any receiver
        // registered for Notification.didSelectTracking.
        val intent = Intent(Notification.didSelectTracking)
        intent.putExtra(Notification.trackingTypeData, type)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    internal fun onSelectMoveEvent(event: ScheduleEvent) {
        selectedEvent = event
        val calendar = Calendar.getInstance()
        // The picker starts at the event's date, or at now when strServerDateTime gives null.
        // Calendar.set(year, month, day) keeps the time of day, so moving a 09:30 event to the
        // 12th gives the 12th at 09:30. Both sides count months from 0.
        calendar.time = event.date.strServerDateTime() ?: Date()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            moveEvent(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    internal fun moveEvent(date: Date) {
        // Does nothing when no event is stored.
        val event = selectedEvent ?: return
        viewModel.moveEvent(event, date) { result ->
            if (result.isSuccess) {
                // A successful move reloads the whole dashboard; a failure offers a retry with the
                // same date.
                fetchItems()
            } else {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving, DashboardFragmentMoveEventRetry(this, date)) }
            }
        }
    }

    internal fun deleteEvent() {
        // On success the view model drops the event from the list itself, so no reload happens.
        // The retry calls this method again and acts on whatever selectedEvent holds at that
        // point.
        val event = selectedEvent ?: return
        viewModel.deleteEvent(event) { result ->
            if (result.isFailure) {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Delete, DashboardFragmentDeleteEventRetry(this)) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DashboardFragment()
    }
}
