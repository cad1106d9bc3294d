/*
 * Draws a line chart of result records over time from the tracking detail view model that the
 * coordinator supplies in onCreate. Once the activity is created, the chart is set to fixed scale,
 * horizontal drag only and a grey grid background, and each change to the view model's result
 * triggers updateChart. That method rebuilds the axes and one or two data sets, using the left
 * record index and an optional right one, with each day's timestamp as x and its record value as
 * y. When no entries remain, the chart stays empty and a separate empty-state layout is shown.
 */
package taldarel.application.tracking.resultsTracking.detail.chart

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.taldarel.R

import java.util.Date

import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.ResultRecordsDay
import taldarel.shared.helpers.chartDate
import taldarel.shared.helpers.strServerDate

class ResultTrackingChartFragment : Fragment() {


    /**
     * Taken from TrackingCoordinator in onCreate, so it must be set before onActivityCreated
     * starts observing it.
     */
    private lateinit var viewModel: ResultTrackingDetailViewModel

    /**
     * Turns an x value, which holds epoch milliseconds as a float, back into a Date for the axis
     * label; the value is moved 100000 ms forward before chartDate formats it.
     */
    private val formatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String = chartDate(Date(value.toLong()+100000)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = TrackingCoordinator.resultTrackingDetailViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_result_tracking_chart, container, false)
    }

    /**
     * Bound in onActivityCreated before the observer is registered, so updateChart always finds it
     * set.
     */
    private lateinit var chart: LineChart

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        chart = requireView().findViewById(com.taldarel.ptd.R.id.result_tracking_chart)

        val description = Description()
        description.text = ""

        // Switches off the chart's own description, so no caption is drawn.
        chart.description.isEnabled = false


        // Zoom on both axes and vertical drag are off, so the user can only pan horizontally along
        // the date axis.
        chart.isScaleXEnabled = false
        chart.isScaleYEnabled = false
        chart.isDragYEnabled = false
        chart.isDragXEnabled = true
        // Empty no-data text keeps the chart blank, since the no_chart_results layout shows the
        // empty state instead.
        chart.setNoDataText("")
        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(requireContext().getColor(R.color.colorSmoke))

        // The emitted value is ignored; updateChart reads viewModel.result.value itself and
        // redraws the whole chart.
        viewModel.result.observe(this, androidx.lifecycle.Observer {
            updateChart()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops observers held for this fragment as owner, so no redraw reaches a destroyed view.
        viewModel.result.removeObservers(this)
    }

    /**
     * Axis styling is reapplied on every call; the left axis uses the accent colour with grid
     * lines and the right the primary colour without, matching the colours of the first and second
     * data sets.
     */
    private fun updateChart() {

        val xAxis = chart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = requireContext().getColor(R.color.colorSlate)
        xAxis.gridColor = requireContext().getColor(R.color.colorSeparatorGrey)
        xAxis.valueFormatter = formatter


        val yAxis1 = chart.axisLeft
        yAxis1.textColor = requireContext().getColor(R.color.colorAccent)
        yAxis1.setDrawAxisLine(false)
        yAxis1.setDrawGridLines(true)
        yAxis1.gridColor = requireContext().getColor(R.color.colorSeparatorGrey)


        val yAxis2 = chart.axisRight
        yAxis2.textColor = requireContext().getColor(R.color.colorPrimary)
        yAxis2.setDrawAxisLine(false)
        yAxis2.setDrawGridLines(false)
        yAxis2.gridColor = requireContext().getColor(R.color.colorSeparatorGrey)


        // No data, once there are no records
        chart.data = null
        // Clearing first means a null result, or one that fails the checks below, leaves the chart
        // empty and so shows the empty-state layout.
        chart.invalidate()
        // Data sets are built only when there is at least one recordset and records_by_day is
        // non-null and non-empty.
        viewModel.result.value?.let { results ->

            if (results.recordsets.size > 0 && (results.records_by_day?.size ?: 0) > 0) {

                val dataSets = mutableListOf<LineDataSet>()

                // Keeps only days whose first sorted set has a value for the left recordset's id;
                // days with values 5, none and 7 keep two days.
                val subSet: List<ResultRecordsDay> = results.recordsByDaySorted.mapNotNull { day ->
                    day.setsSorted.firstOrNull()?.recordValue(results.recordsets[viewModel.getRecordIndexLeft()].id)?.let {

                    return@mapNotNull day
                } }


                // A kept day becomes an entry only if its value parses as a float and its date
                // parses to a positive timestamp; "12.5" on a valid date gives y 12.5, while "n/a"
                // is dropped silently.
                val values: MutableList<Entry> = mutableListOf()
                subSet.forEach {
                    val set = it.setsSorted.firstOrNull() ?: return@forEach
                    val rev = set.recordValue(results.recordsets[viewModel.getRecordIndexLeft()].id) ?: return@forEach
                    val float = rev.toFloatOrNull() ?: return@forEach
                    val date = strServerDate(it.date) ?: return@forEach
                    if (date.time <= 0L) return@forEach

                    values.add(Entry(date.time.toFloat(), float))
                }


                // Sorting by timestamp draws the line in date order, whatever the order of
                // recordsByDaySorted.
                if (values.size > 1) values.sortBy { it.x }


                // The label is the recordset name followed by its units in parentheses.
                val label1 = String.format("%s (%s)",
                        results.recordsets[viewModel.getRecordIndexLeft()].name,
                        results.recordsets[viewModel.getRecordIndexLeft()].units)

                val set1 = LineDataSet(values, label1)
                set1.color = requireContext().getColor(R.color.colorAccent)
                set1.circleColors = listOf(requireContext().getColor(R.color.colorAccent))
                set1.circleRadius = 3f
                set1.setDrawCircleHole(false)
                set1.setDrawValues(false)


                dataSets.add(set1)



                // A second series is added only when getRecordIndexRight returns an index; it is
                // built from that recordset the same way as the first.
                viewModel.getRecordIndexRight()?.let { index ->

                    val subSet2 = results.recordsByDaySorted.mapNotNull { day ->
                        day.setsSorted.firstOrNull()?.recordValue(results.recordsets[index].id) ?: return@mapNotNull null
                        return@mapNotNull day }

                    val values2: MutableList<Entry> = mutableListOf()
                    subSet2.forEach {
                        val set = it.setsSorted.firstOrNull() ?: return@forEach
                        val rev = set.recordValue(results.recordsets[index].id) ?: return@forEach
                        val float = rev.toFloatOrNull() ?: return@forEach
                        val date = strServerDate(it.date) ?: return@forEach
                        if (date.time <= 0L) return@forEach

                        values2.add(Entry(date.time.toFloat(), float))
                    }

                    if (values2.size > 1) values2.sortBy { it.x }

                    // A differing units_id puts the second series on the right axis; matching
                    // units share the left axis with the first series.
                    val setType = if (results.recordsets[viewModel.getRecordIndexLeft()].units_id != results.recordsets[index].units_id)
                        yAxis2.axisDependency else yAxis1.axisDependency

                    val label2 = String.format("%s (%s)",
                        results.recordsets[index].name,
                        results.recordsets[index].units)

                    val set2 = LineDataSet(values2, label2)
                    set2.color = requireContext().getColor(R.color.colorPrimary)
                    set2.circleColors = listOf(requireContext().getColor(R.color.colorPrimary))
                    set2.circleRadius = 3f
                    set2.setDrawCircleHole(false)
                    set2.setDrawValues(false)
                    set2.axisDependency = setType

                    dataSets.add(set2)
                }


                // Without a right index this holds a single data set.
                val data = LineData(dataSets)
                // Only the two-series chart is logged
                if (dataSets.size > 1) Log.i("chart", data.entryCount.toString())
                this.chart.data = data
                this.chart.invalidate()
            }
        }

        // Visibility follows chart.isEmpty after the update, so the empty layout shows when no
        // data was set or the sets hold no entries.
        val empty: LinearLayout = requireView().findViewById(com.taldarel.ptd.R.id.no_chart_results)
        empty.visibility = if(chart.isEmpty){ View.VISIBLE }else{ View.INVISIBLE }
    }

}
