/*
 * Shows an adherence chart for one date and lets the user pick another date or save the chart. The
 * view model comes from TrackingCoordinator, is bound into a data-binding layout, and the rows are
 * listed in a RecyclerView through an AdherenceChartAdapter. Every date, whether today on view
 * creation, a picked day or a retry after a loading error, reaches the view model through
 * setCurrentDate. Saving reads the adapter's data, hands it to the view model, and opens a retry
 * dialog if the reported outcome is a failure. onCreateView must run before onActivityCreated,
 * which looks up views in the inflated layout.
 */
package taldarel.application.tracking.adherenceChart

import android.app.DatePickerDialog
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentAdherenceChartBinding

import java.util.Date

import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.helpers.strServerDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class AdherenceChartFragment : Fragment() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AdherenceChartViewModel

    private lateinit var binding: FragmentAdherenceChartBinding
    private lateinit var adherenceChartListView: RecyclerView
    private lateinit var save: Button

    /**
     * Owned by the fragment rather than the view, so the same adapter instance is attached again
     * whenever the view is recreated.
     */
    private val adapter = AdherenceChartAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.getAdherenceChartViewModel()

        // One forward X-axis transition serves both entering and exiting; the backward one below
        // serves return and reenter.
        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        this.enterTransition = enterTransition
        exitTransition = enterTransition

        val returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        this.returnTransition = returnTransition
        reenterTransition = returnTransition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adherence_chart,
            container,
            false
        )
        // Resets the date to today on every view creation, so a previously picked date is replaced
        // when the view is rebuilt.
        viewModel.setCurrentDate(Date())
        binding.viewModel = viewModel
        // Lets the binding observe the view model's LiveData for as long as this fragment is
        // alive.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.title_tracking_adherence_chart)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)

        adherenceChartListView = requireView().findViewById(com.taldarel.ptd.R.id.adherenceChartList)
        adherenceChartListView.layoutManager = LinearLayoutManager(context)
        adherenceChartListView.adapter = adapter

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.adherenceChartCalendar).setOnClickListener {
            openDatePicker()
        }

        save = requireView().findViewById(com.taldarel.ptd.R.id.adherence_chart_save)
        save.setOnClickListener {
            saveChart()
        }

        // On a loading error, the retry reloads by setting the selected date again, or today if
        // none is selected.
        viewModel.setDisplayLoadingError {
            activity?.let {
                ErrorDialog.displayError(it, ErrorType.Loading) {
                    viewModel.setCurrentDate(viewModel.selectedDate.value ?: Date())
                }
            }
        }
    }

    internal fun saveChart() {
        // A null result from the adapter ends the save silently, with no dialog.
        val chartData = adapter.getChartData() ?: return
        viewModel.saveChart(chartData) {
            if (it.isFailure) {
                // Retrying calls saveChart again, so it re-reads the adapter and includes any
                // edits made since the failure.
                activity?.let { activity -> ErrorDialog.displayError(activity, ErrorType.Saving) { saveChart() } }
            }
        }
    }

    private fun openDatePicker() {
        val myCalendar = Calendar.getInstance()
        // The calendar starts at the current date converted by strServerDate, or at now when there
        // is no current date.
        myCalendar.time = viewModel.currentDate.value?.strServerDate() ?: Date()
        // Only the year, month and day are replaced, so the calendar keeps its time of day. Months
        // are zero-based, so March arrives as 2.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            viewModel.setCurrentDate(myCalendar.time)
        }

        // activity!! throws if the fragment is no longer attached when the picker opens.
        val datePickerDialog = object : DatePickerDialog(
            activity!!,
            dateSetListener,
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        ) {
            // Applies the picked date right away and closes the dialog
            override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                super.onDateChanged(view, year, month, dayOfMonth)
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = month
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                viewModel.setCurrentDate(myCalendar.time)
                dismiss()
            }
        }
        // Makes the picker's calendar show Monday as the first day of the week.
        datePickerDialog.datePicker.firstDayOfWeek = Calendar.MONDAY
        datePickerDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the up arrow that was enabled in onActivityCreated.
        if (item.itemId == android.R.id.home) {
            activity!!.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance(): AdherenceChartFragment {
            return AdherenceChartFragment().apply {
                // An empty Bundle; this fragment reads no arguments.
                arguments = Bundle()
            }
        }
    }
}
