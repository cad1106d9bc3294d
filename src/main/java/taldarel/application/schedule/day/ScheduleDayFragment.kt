/*
 * Day view of the schedule, built on the shared events fragment. It wires a day adapter's
 * selection, check-in toggle and move actions to inherited handlers. It also supplies the base
 * class with this screen's own event dialog, failure handlers and move retry.
 */
package taldarel.application.schedule.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentScheduleDayBinding

import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.schedule.ScheduleEventsFragment
import taldarel.coordinators.ScheduleCoordinator
import taldarel.model.CheckInState
import taldarel.model.ScheduleEvent
import java.util.Date

class ScheduleDayFragment : ScheduleEventsFragment() {

    private lateinit var binding: FragmentScheduleDayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inherited view model is set here, before the binding uses it.
        viewModel = ScheduleCoordinator.getScheduleViewModel()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_day, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = ScheduleDayAdapter(requireContext())
        adapter.didSelect = ::onSelectEvent
        // A complete event toggles to Missed, and any other event toggles to Yes.
        adapter.didToggleCheckin = { event -> toggleCheckin(event, if (event.isComplete) CheckInState.Missed else CheckInState.Yes) }
        adapter.didSelectMoveEvent = ::onSelectMoveEvent
        binding.scheduleDayListView.layoutManager = LinearLayoutManager(context)
        binding.scheduleDayListView.adapter = adapter
        binding.viewModel = viewModel
        attachLoading()
        return binding.root
    }

    /**
     * Moving is off while canMoveEvents holds no value; each callback is a named object bound to
     * this fragment.
     */
    override fun eventDialog(event: ScheduleEvent) = ScheduleEventDialogFragment(event, viewModel.canMoveEvents.value ?: false,
        ScheduleDayFragmentEventAction(this), ScheduleDayFragmentToggleCheckin(this),
        ScheduleDayFragmentTrackingAction(this), ScheduleDayFragmentMoveEvent(this))

    override val eventSelectedFailures = listOf<() -> Unit>(ScheduleDayFragmentWorkoutFailure,
        ScheduleDayFragmentAssessmentFailure, ScheduleDayFragmentFormFailure)

    /**
     * A new retry is made for each date, bound to this fragment.
     */
    override fun moveEventRetry(date: Date): () -> Unit = ScheduleDayFragmentMoveEventRetry(this, date)
}
