/*
 * Draws a line chart of one exercise's results over time, plotting per-day record values from a
 * shared results view model. The fragment gets the view model in onCreate and configures the chart
 * once its view exists. It then runs updateChart right away and again on every change of the
 * observed result. updateChart restyles the axes, clears old data, builds one series for
 * recordIndexLeft and, when recordIndexRight is set, a second series, then shows or hides a
 * placeholder depending on whether the chart ended up empty.
 */
package taldarel.application.workout.results.detail.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.taldarel.R

import java.util.Date

import taldarel.application.workout.results.detail.WorkoutResultsViewModel
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.ExerciseResult
import taldarel.model.ResultRecordsDay
import taldarel.shared.helpers.chartDate
import taldarel.shared.helpers.strServerDate

class WorkoutResultsChartFragment : Fragment() {

    private val horizontalAxisValueOffset: Long = 100000L
    /**
     * Produces the x-axis labels: the chart hands each x value over as a Float, which is turned
     * into a Long, shifted by horizontalAxisValueOffset and formatted as a date with chartDate.
     */
    private val horizontalAxisValueFormatter: ValueFormatter =
            object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return chartDate(date = Date(value.toLong() + horizontalAxisValueOffset))
                }
            }
    private lateinit var viewModel: WorkoutResultsViewModel
    private lateinit var chart: LineChart

    companion object {
        @JvmStatic
        fun newInstance() = WorkoutResultsChartFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    // lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from WorkoutCoordinator rather than a fragment-scoped provider, so
        // this fragment reads the same result instance that other screens set.
        viewModel = WorkoutCoordinator.workoutResultsViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_workout_results_chart, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chart = view!!.findViewById(com.taldarel.ptd.R.id.result_tracking_chart)
        Description().text = ""
        chart.description.isEnabled = false
        // Zoom is off on both axes and only horizontal dragging is allowed, so the user can pan
        // along the dates but cannot stretch the values.
        chart.isScaleXEnabled = false
        chart.isScaleYEnabled = false
        chart.isDragYEnabled = false
        chart.isDragXEnabled = true
        chart.setNoDataText("")
        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(requireContext().getColor(R.color.colorSmoke))
        // The observer is bound to the fragment itself, not to its view, and each new result
        // rebuilds the whole chart.
        viewModel.result.observe(this, {
            updateChart()
        })
        // The direct call draws whatever value is present now, including null, which leaves the
        // chart empty and shows the placeholder.
        updateChart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the observer's owner is the fragment, it would outlive the view; removing it
        // here keeps a later onActivityCreated from adding a second observer and stops updateChart
        // from running against a destroyed view.
        viewModel.result.removeObservers(this)
    }

    /**
     * Rebuilds the chart from viewModel.result.value; the styling is reapplied on every call with
     * the same values, and the data is replaced as a whole rather than patched.
     */
    private fun updateChart(): Unit {
        // Set xAxis style.
        val xAxis: XAxis = chart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = requireContext().getColor(R.color.colorSlate)
        xAxis.gridColor = requireContext().getColor(R.color.colorSeparatorGrey)
        xAxis.valueFormatter = horizontalAxisValueFormatter
        // Set axisLeft style.
        val axisLeft: YAxis = chart.axisLeft
        axisLeft.textColor = requireContext().getColor(R.color.colorAccent)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(true)
        axisLeft.gridColor = requireContext().getColor(R.color.colorSeparatorGrey)
        // Set axisRight style.
        val axisRight: YAxis = chart.axisRight
        axisRight.textColor = requireContext().getColor(R.color.colorPrimary)
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawGridLines(false)
        axisRight.gridColor = requireContext().getColor(R.color.colorSeparatorGrey)
        // Set data for the chart (none, once there are no records).
        chart.data = null
        chart.invalidate()
        val result: ExerciseResult? = viewModel.result.value
        result?.let {
            // Both lists must be non-empty; a null records_by_day counts as size 0.
            if(result.recordsets.isNotEmpty() && (result.records_by_day?.size ?: 0) > 0) {
                val datasets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
                val entriesPrimary: ArrayList<Entry> = ArrayList<Entry>()
                val entriesSecondary: ArrayList<Entry> = ArrayList<Entry>()

                // Keeps only the days whose first sorted set holds a value for the left
                // recordset's id; recordIndexLeft must be a valid index into recordsets, or this
                // throws.
                val daysFiltered: List<ResultRecordsDay> =
                    it.recordsByDaySorted.filter { day ->
                        day.setsSorted.firstOrNull()?.recordValue(result.recordsets[viewModel.recordIndexLeft].id) != null
                    }
               for (day: ResultRecordsDay in daysFiltered) {
                    // The filter already guarantees a value, but reading it again here yields it
                    // as a non-null String.
                    val recordValue: String =
                        day.setsSorted.firstOrNull()
                            ?.recordValue(result.recordsets[viewModel.recordIndexLeft].id)
                            ?: continue
                    // Values that do not parse as numbers are dropped, e.g. "82.5" gives 82.5
                    // while "" or "n/a" skips the day.
                    val value: Float = recordValue.toFloatOrNull() ?: continue
                    // A date that strServerDate cannot parse becomes 0, which the check below
                    // rejects, so such days never become points.
                    val timestamp: Float = (strServerDate(strDate = day.date)?.time ?: 0).toFloat()
                    if (timestamp > 0) entriesPrimary.add(
                        Entry(
                            timestamp,
                            value
                        )
                    )
                }
                // Orders the points by timestamp, since the line is drawn through the entries in
                // list order.
                entriesPrimary.sortBy { it.x }
                val dataSetPrimary: LineDataSet =
                    LineDataSet(
                    entriesPrimary,
                    String.format("%s (%s)", result.recordsets[viewModel.recordIndexLeft].name, result.recordsets[viewModel.recordIndexLeft].units)
                )
                dataSetPrimary.color = requireContext().getColor(R.color.colorAccent)
                dataSetPrimary.circleColors = listOf(requireContext().getColor(R.color.colorAccent))
                dataSetPrimary.circleRadius = 3.0F
                dataSetPrimary.setDrawCircleHole(false)
                dataSetPrimary.setDrawValues(false)
                dataSetPrimary.isHighlightEnabled = false
                datasets.add(dataSetPrimary)
                // The second series is built the same way as the first, but only when a right-hand
                // record has been chosen.
                viewModel.recordIndexRight?.let { recordIndexRight: Int ->
                    val daysFilteredRight: List<ResultRecordsDay> =
                        it.recordsByDaySorted.filter { day ->
                            day.setsSorted.firstOrNull()
                                ?.recordValue(result.recordsets[recordIndexRight].id) != null
                        }
                    for (day: ResultRecordsDay in daysFilteredRight) {
                        val recordValue: String =
                            day.setsSorted.firstOrNull()
                                ?.recordValue(result.recordsets[recordIndexRight].id)
                                ?: continue
                        val value: Float = recordValue.toFloatOrNull() ?: continue
                        val timestamp: Float = (strServerDate(strDate = day.date)?.time ?: 0).toFloat()
                        if (timestamp > 0) entriesSecondary.add(
                            Entry(
                                timestamp,
                                value
                            )
                        )
                    }
                    entriesSecondary.sortBy { it.x }
                    // A record with the same units_id as the left one is plotted on the left axis
                    // so both lines share one scale; different units go to the right axis, whose
                    // labels use colorPrimary like this series.
                    val axisDependency: YAxis.AxisDependency = if (result.recordsets[viewModel.recordIndexLeft].units_id == result.recordsets[recordIndexRight].units_id) {
                        axisLeft.axisDependency
                    } else { axisRight.axisDependency }
                    val dataSetSecondary: LineDataSet = LineDataSet(
                        entriesSecondary,
                        String.format("%s (%s)", result.recordsets[recordIndexRight].name, result.recordsets[recordIndexRight].units)
                    )
                    dataSetSecondary.color = requireContext().getColor(R.color.colorPrimary)
                    dataSetSecondary.circleColors = listOf(requireContext().getColor(R.color.colorPrimary))
                    dataSetSecondary.circleRadius = 3.0F
                    dataSetSecondary.setDrawCircleHole(false)
                    dataSetSecondary.setDrawValues(false)
                    dataSetSecondary.isHighlightEnabled = false
                    dataSetSecondary.axisDependency = axisDependency
                    datasets.add(dataSetSecondary)
                }
                // datasets holds the primary set and, when present, the secondary one.
                chart.data = LineData(datasets.toList())
                chart.invalidate()
            }
        }
        // The placeholder shows whenever the chart holds no data, as after the clearing above;
        // INVISIBLE hides it while keeping its space in the layout.
        view!!.findViewById<LinearLayout>(com.taldarel.ptd.R.id.no_chart_results).visibility = if (chart.isEmpty) View.VISIBLE else View.INVISIBLE
    }

}
