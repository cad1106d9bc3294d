/*
 * Covers a results-tracking item from the list to its detail screen, whose results and chart are
 * child fragments. openBodyWeight opens the first listed item and keeps its detail fragment in
 * detail. tab, results and chart all read from detail, so each test must set it first. Stored
 * state is fetched with stored and filtered by a day's date string, and the tests compare what the
 * results tab shows with what was stored.
 */
package taldarel.application.tracking.resultsTracking

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.taldarel.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.tracking.TrackingTest
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingAddResultFragment
import taldarel.application.tracking.resultsTracking.addEdit.ResultTrackingEditResultFragment
import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailFragment
import taldarel.application.tracking.resultsTracking.detail.chart.ResultTrackingChartFragment
import taldarel.application.tracking.resultsTracking.detail.results.ResultTrackingResultsFragment
import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListFragment
import taldarel.model.ResultSet
import taldarel.model.TrackingMenuItem
import taldarel.shared.helpers.serverDate
import taldarel.shared.helpers.strServerDateTime

/** Results tracking: the list, an item's results and chart, its chart options, a record added, edited and deleted. */
class ResultsTrackingTest : TrackingTest() {

    /**
     * Set by openBodyWeight or directly in the load-failure test; reading it before then throws.
     */
    private lateinit var detail: ResultTrackingDetailFragment

    private fun openBodyWeight() {
        // The list shows the item's name, then its columns with their units.
        val list = open<ResultsTrackingListFragment>(TrackingMenuItem.ResultTracking).requireView().findViewById<RecyclerView>(R.id.resultsTrackingList)
        assertEquals(listOf("Body weight", "Weight (kg), Body fat (%)"), texts(list.rows(1)[0]))
        list.getChildAt(0).performClick()
        // Type inference from the lateinit property picks ResultTrackingDetailFragment for shown.
        detail = shown()
    }

    private inline fun <reified T : Fragment> tab(): View {
        // Waits until a child fragment of type T has a view. single then requires exactly one such
        // child.
        waitFor { detail.childFragmentManager.fragments.any { it is T && it.view != null } }
        return detail.childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    /** The results tab's rows: a day's date, then its sets. */
    private fun results(count: Int) = tab<ResultTrackingResultsFragment>().findViewById<RecyclerView>(R.id.resultTrackingResultsList).rows(count).map { texts(it).single() }

    /**
     * Finds the chart inside the chart tab, waiting for that tab the same way results does.
     */
    private fun chart() = tab<ResultTrackingChartFragment>().findViewById<LineChart>(R.id.result_tracking_chart)

    private fun storedSets(day: String): List<ResultSet> =
        stored { getResultsTrackingItem(10, 1, "31") }.records_by_day.orEmpty().filter { it.date == day }.flatMap { it.sets }

    /**
     * Turns a set into a map from each record's recordset_id to its value, so sets can be compared
     * without depending on record order.
     */
    private fun ResultSet.values() = records.associate { it.recordset_id to it.record }

    @Test
    fun anItemShowsItsResultsAndChartsItsFirstColumn() {
        openBodyWeight()
        assertEquals("Body weight", main.supportActionBar!!.title)
        // The first row is the day's date. The set row lists each column's value and unit, with
        // the note on its own line.
        assertEquals(listOf("Mon 5 Jan 26", "Weight: 82.5 kg   Body fat: 18 %\nMorning"), results(2))
        // The chart's data is null until it has loaded; at first only the first column is charted.
        waitFor { chart().data != null }
        assertEquals(listOf("Weight (kg)" to listOf(82.5f)), chart().data!!.dataSets.map { set -> set.label to set.entries.map { it.y } })
    }

    @Test
    fun theOptionsChartAColumnOfAnotherUnitOnTheRightAxis() {
        openBodyWeight()
        results(2)
        // Opens the chart options, which come up as one list dialog per axis, one after the other.
        shadowOf(main).clickMenuItem(R.id.action_settings)
        // Left axis: Weight; right axis: Body fat, after "None"
        listOf(0, 2).forEach { choice ->
            val options = (dialog() as AlertDialog).listView
            // Each choice is made in a fresh dialog, so the test waits until the list has a child
            // at that position before clicking it.
            waitFor { options.childCount > choice }
            options.performItemClick(options.getChildAt(choice), choice, choice.toLong())
        }
        waitFor { chart().data?.dataSets?.size == 2 }
        // The second column has its own unit, so it is charted on the right axis.
        assertEquals(listOf("Weight (kg)" to YAxis.AxisDependency.LEFT, "Body fat (%)" to YAxis.AxisDependency.RIGHT),
            chart().data!!.dataSets.map { it.label to it.axisDependency })
    }

    @Test
    fun anAddedRecordIsStoredWithEachColumnsValue() {
        openBodyWeight()
        tab<ResultTrackingResultsFragment>().findViewById<View>(R.id.resultTrackingAddResult).performClick()
        val add = shown<ResultTrackingAddResultFragment>().requireView()
        val form = add.findViewById<RecyclerView>(R.id.recyclerView)
        form.field("Weight").setText("81.9")
        // The value is typed with a comma and is shown and stored as 17.5.
        form.field("Body fat").setText("17,5")
        form.field("Notes").setText("Evening")
        add.save()

        val today = Date().serverDate()
        // The new day's date row and set row come before the seeded day's date row, so today's
        // results are listed above the older day.
        assertEquals(listOf(today, "Weight: 81.9 kg   Body fat: 17.5 %\nEvening", "Mon 5 Jan 26"), results(4).take(3))
        val saved = storedSets(today).single()
        // Compares the stored set's values and note as one pair against what was typed.
        assertEquals(mapOf("32" to "81.9", "33" to "17.5") to "Evening", saved.values() to saved.note)
        // the record's date is sent in the server's date-time format
        assertEquals(today, stored { getResultsTrackingItem(10, 1, "31") }.latest_record!!.date.strServerDateTime()!!.serverDate())
    }

    @Test
    fun anItemThatFailsToLoadHidesItsSpinner() {
        val list = open<ResultsTrackingListFragment>(TrackingMenuItem.ResultTracking).requireView().findViewById<RecyclerView>(R.id.resultsTrackingList)
        list.rows(1)
        // The list has loaded before the server stops, so only the detail's own load fails. The
        // test passes once the loading overlay is gone.
        server.stop()
        list.getChildAt(0).performClick()
        detail = shown()
        waitFor { detail.requireView().findViewById<View>(R.id.loadingOverlay).visibility == View.GONE }
    }

    @Test
    fun aRecordIsEditedThenDeleted() {
        openBodyWeight()
        results(2)
        // A lambda, so the row is looked up again after the tab refreshes. Index 1 is the first
        // set, under its date row.
        val set = { tab<ResultTrackingResultsFragment>().findViewById<RecyclerView>(R.id.resultTrackingResultsList).getChildAt(1) }
        set().performClick()
        val edit = shown<ResultTrackingEditResultFragment>().requireView()
        val form = edit.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("82.5", form.field("Weight").text.toString())
        form.field("Weight").setText("82")
        edit.save()
        waitFor { results(2)[1].startsWith("Weight: 82 kg") }
        // Only Weight changed; the other column's value and the note keep what was stored before.
        assertEquals(mapOf("32" to "82", "33" to "18") to "Morning", storedSets("Mon 5 Jan 26").single().let { it.values() to it.note })
        // Editing keeps the record's original date and does not move it to today.
        assertEquals("Mon Jan 5 2026 12:00:00 AM", stored { getResultsTrackingItem(10, 1, "31") }.latest_record!!.date)

        set().performClick()
        // The Delete Result row's first child is the view that takes the tap.
        shown<ResultTrackingEditResultFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).row("Delete Result").let { (it as ViewGroup).getChildAt(0) }.performClick()
        // button1 is the dialog's positive button, which confirms the delete.
        dialog().findViewById<View>(android.R.id.button1).performClick()
        // Waits for an empty results list; the noResults view must then be shown, and nothing
        // stays stored for that day.
        results(0)
        assertEquals(View.VISIBLE, tab<ResultTrackingResultsFragment>().findViewById<View>(R.id.noResults).visibility)
        assertEquals(emptyList<ResultSet>(), storedSets("Mon 5 Jan 26"))
    }
}
