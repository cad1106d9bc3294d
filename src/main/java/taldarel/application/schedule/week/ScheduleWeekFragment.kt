/*
 * Week view of the schedule, built on the shared events fragment. It wires a week adapter's
 * selection, check-in toggle and move actions to inherited handlers. It also supplies the base
 * class with this screen's own event dialog, failure handlers and move retry.
 */
package taldarel.application.schedule.week

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentScheduleWeekBinding

import taldarel.application.schedule.ScheduleEventDialogFragment
import taldarel.application.schedule.ScheduleEventsFragment
import taldarel.coordinators.ScheduleCoordinator
import taldarel.model.CheckInState
import taldarel.model.ScheduleEvent
import java.util.Date

class ScheduleWeekFragment : ScheduleEventsFragment() {

    private lateinit var binding: FragmentScheduleWeekBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inherited view model is set here, before the binding uses it.
        viewModel = ScheduleCoordinator.getScheduleViewModel()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_week, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = ScheduleWeekAdapter(requireContext())
        adapter.didSelect = ::onSelectEvent
        // A complete event toggles to Missed, and any other event toggles to Yes.
        adapter.didToggleCheckin = { event -> toggleCheckin(event, if (event.isComplete) CheckInState.Missed else CheckInState.Yes) }
        adapter.didSelectMoveEvent = ::onSelectMoveEvent
        binding.scheduleWeekListView.layoutManager = LinearLayoutManager(context)
        binding.scheduleWeekListView.adapter = adapter
        binding.viewModel = viewModel
        attachLoading()
        return binding.root
    }

    /**
     * Moving is off while canMoveEvents holds no value; each callback is a named object bound to
     * this fragment.
     */
    override fun eventDialog(event: ScheduleEvent) = ScheduleEventDialogFragment(event, viewModel.canMoveEvents.value ?: false,
        ScheduleWeekFragmentEventAction(this), ScheduleWeekFragmentToggleCheckin(this),
        ScheduleWeekFragmentTrackingAction(this), ScheduleWeekFragmentMoveEvent(this))

    override val eventSelectedFailures = listOf<() -> Unit>(ScheduleWeekFragmentWorkoutFailure,
        ScheduleWeekFragmentAssessmentFailure, ScheduleWeekFragmentFormFailure)

    /**
     * A new retry is made for each date, bound to this fragment.
     */
    override fun moveEventRetry(date: Date): () -> Unit = ScheduleWeekFragmentMoveEventRetry(this, date)
}
