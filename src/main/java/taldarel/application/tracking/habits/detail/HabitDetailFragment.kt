/*
 * Shows one habit's scheduled days and lets the user check in on each. The adapter reports a
 * tapped day and state, the fragment asks the view model to save it, and the view model then
 * republishes its events. The action bar shows the habit's title. A failed save opens a saving
 * error whose callback repeats the same check-in.
 */
package taldarel.application.tracking.habits.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentHabitScheduleBinding

import taldarel.application.tracking.habits.detail.schedule.HabitScheduleAdapter
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.CheckInState
import taldarel.model.HabitEvent
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class HabitDetailFragment : Fragment() {
    private lateinit var viewModel: HabitDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.habitDetailViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentHabitScheduleBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_habit_schedule, container, false)
        binding.habitScheduleListView.layoutManager = LinearLayoutManager(context)
        // The adapter calls checkIn with the tapped event and the chosen state.
        binding.habitScheduleListView.adapter = HabitScheduleAdapter(::checkIn)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        (activity as? AppCompatActivity)?.supportActionBar?.title = viewModel.habit.title
        return binding.root
    }

    private fun checkIn(event: HabitEvent, state: CheckInState) {
        viewModel.checkIn(event, state) {
            // Success needs no work here because the view model republishes its events. Only
            // failures are handled, and only while the fragment is attached to an activity.
            it.onFailure { activity?.let { a -> ErrorDialog.displayError(a, ErrorType.Saving) { checkIn(event, state) } } }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = HabitDetailFragment().apply { arguments = Bundle() }
    }
}
