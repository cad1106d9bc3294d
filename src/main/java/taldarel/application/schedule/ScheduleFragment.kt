/*
 * Hosts the schedule screen and binds the schedule view model from the coordinator. It sets up a
 * pager of schedule pages driven by tabs and wires the add-event button. It loads the schedule on
 * every view creation, and a failed load shows an error dialog whose retry calls reloadSchedule
 * again.
 */
package taldarel.application.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentScheduleBinding

import taldarel.coordinators.ScheduleCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ScheduleFragment : Fragment() {

    private lateinit var viewModel: ScheduleViewModel
    private lateinit var binding: FragmentScheduleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ScheduleCoordinator.getScheduleViewModel()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Rows swipe left and right, so the pages change by their tabs only
        binding.schedulePager.adapter = ScheduleAdapter(childFragmentManager)
        // The tabs take their count and titles from the pager's adapter.
        binding.scheduleTabs.setupWithViewPager(binding.schedulePager)
        binding.addEvent.setOnClickListener { viewModel.showScheduleAddEvent() }

        reloadSchedule()
        return binding.root
    }

    /**
     * Results reach the pages through the view model's LiveData, so this callback only handles
     * failure.
     */
    fun reloadSchedule() {
        viewModel.fetchSchedule { result ->
            if (result.isFailure) {
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { reloadSchedule() } }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ScheduleFragment()
    }
}
