/*
 * Hosts the timer's three modes as tabs in a full-screen dialog, all driven by the coordinator's
 * shared WorkoutTimerViewModel. One tab is added per ViewState in declaration order, with the
 * current state selected. Each tab change stores the new state in the view model and replaces the
 * child fragment in the container. Because the state lives in the shared view model, reopening the
 * dialog returns to the last chosen mode.
 */
package taldarel.application.workout.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutTimerBinding
import taldarel.coordinators.WorkoutCoordinator

// The workout timer: stopwatch, countdown and intervals on tabs.
class WorkoutTimerFragment : DialogFragment() {

    /**
     * Read when the fragment is constructed, not in onCreate.
     */
    private val viewModel: WorkoutTimerViewModel = WorkoutCoordinator.workoutTimerViewModel
    private lateinit var binding: FragmentWorkoutTimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_timer, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        WorkoutTimerViewModel.ViewState.values().forEach {
            binding.timerTabs.addTab(binding.timerTabs.newTab().setText(it.name), it == viewModel.viewState)
        }
        // The first page is shown directly, because the listener is attached only after the tabs
        // are added.
        showState(viewModel.viewState)
        binding.timerTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions map to ViewState ordinals because the tabs were added in values()
                // order.
                viewModel.viewState = WorkoutTimerViewModel.ViewState.values()[tab.position]
                showState(viewModel.viewState)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun showState(state: WorkoutTimerViewModel.ViewState) {
        val fragment: Fragment = when (state) {
            // A new child fragment is made on every switch. The stopwatch and intervals pages are
            // handed the view model, while the timer page is created without it.
            WorkoutTimerViewModel.ViewState.Stopwatch -> WorkoutTimerStopwatchFragment.newInstance(viewModel)
            WorkoutTimerViewModel.ViewState.Timer -> WorkoutTimerTimerFragment()
            WorkoutTimerViewModel.ViewState.Intervals -> WorkoutTimerIntervalsFragment.newInstance(viewModel)
        }
        childFragmentManager.beginTransaction().replace(com.taldarel.ptd.R.id.workout_timer_container, fragment).commit()
    }

    override fun onStart() {
        super.onStart()
        // A dialog window does not fill the screen on its own, so the size is set here once the
        // window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        @JvmStatic
        fun newInstance() = WorkoutTimerFragment().apply { arguments = Bundle() }
    }
}
