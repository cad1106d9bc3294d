package taldarel.application.schedule.day

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentScheduleDayBinding

import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.schedule.ScheduleEventHandler
import taldarel.application.schedule.ScheduleViewModel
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

class ScheduleDayFragment : Fragment() {

    private lateinit var viewModel: ScheduleViewModel
    private lateinit var binding: FragmentScheduleDayBinding
    private val handler = ScheduleEventHandler()
    private var selectedEvent: ScheduleEvent? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ScheduleCoordinator.getScheduleViewModel()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_day, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = ScheduleDayAdapter(requireContext())
        adapter.didSelect = ::onSelectEvent
        adapter.didToggleCheckin = { event -> toggleCheckin(event, if (event.isComplete) CheckInState.Missed else CheckInState.Yes) }
        adapter.didSelectMoveEvent = ::onSelectMoveEvent
        binding.scheduleDayListView.layoutManager = LinearLayoutManager(context)
        binding.scheduleDayListView.adapter = adapter
        binding.viewModel = viewModel
        handler.displayLoading = { viewModel.loading.value = View.VISIBLE }
        handler.hideLoading = { viewModel.loading.value = View.GONE }
        return binding.root
    }

    private fun onSelectEvent(event: ScheduleEvent) {
        selectedEvent = event
        with(parentFragmentManager.beginTransaction()) {
            ScheduleEventDialogFragment(event, viewModel.canMoveEvents.value ?: false, ScheduleDayFragmentOnSelectEventClosure(this@ScheduleDayFragment),
                ScheduleDayFragmentOnSelectEventClosure2(this@ScheduleDayFragment), ScheduleDayFragmentOnSelectEventClosure3(this@ScheduleDayFragment),
                ScheduleDayFragmentOnSelectEventClosure4(this@ScheduleDayFragment)).show(this, "event")
        }
    }

    internal fun onSelectEventAction() {
        selectedEvent?.let { eventSelected(it) }
    }

    private fun eventSelected(event: ScheduleEvent) {
        when (event.eventType) {
            ScheduleEventType.Program -> handler.workout(event, { viewModel.showWorkout(it, event) }, ScheduleDayFragmentEventSelectedClosure2)
            ScheduleEventType.Assessment -> handler.assessment(event, { viewModel.showAssessment(it) }, ScheduleDayFragmentEventSelectedClosure4)
            ScheduleEventType.FillForm -> handler.form(event, { viewModel.showForm(it) }, ScheduleDayFragmentEventSelectedClosure6)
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
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { toggleCheckin(event, state) } }
            }
        }
    }

    internal fun onSelectTrackingAction(type: ScheduleEventLogbookType) {
        val intent = Intent(Notification.didSelectTracking)
        intent.putExtra(Notification.trackingTypeData, type)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    internal fun onSelectMoveEvent(event: ScheduleEvent) {
        selectedEvent = event
        val calendar = Calendar.getInstance()
        calendar.time = event.date.strServerDateTime() ?: Date()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            moveEvent(calendar.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    internal fun moveEvent(date: Date) {
        val event = selectedEvent ?: return
        viewModel.moveEvent(event, date) { result ->
            if (result.isSuccess) {
                ScheduleCoordinator.reloadSchedule()
            } else {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving, ScheduleDayFragmentMoveEventClosure1x1(this, date)) }
            }
        }
    }
}
