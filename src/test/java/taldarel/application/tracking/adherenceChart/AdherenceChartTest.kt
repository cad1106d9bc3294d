/*
 * Tests the meal adherence chart. Today's seven rows start unanswered, two answers are checked and
 * saved to the server, and a date picked from the calendar loads that day with no answers. answers
 * waits for all seven rows and reads the label of the checked radio button in each.
 */
package taldarel.application.tracking.adherenceChart

import android.app.DatePickerDialog
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.application.tracking.TrackingTest
import taldarel.model.AdherenceChart
import taldarel.model.TrackingMenuItem
import taldarel.shared.helpers.serverDate

/** The meal adherence chart: a day's answers saved, another day loaded. */
class AdherenceChartTest : TrackingTest() {

    private lateinit var screen: View

    /** The answer checked on each row, Meal 1 to 6 then Drinks. */
    private fun answers() = screen.findViewById<RecyclerView>(R.id.adherenceChartList).rows(7).map { row ->
        val states = row.findViewById<RadioGroup>(R.id.adherenceChartRowStates)
        (0 until states.childCount).map { states.getChildAt(it) as RadioButton }.single { it.isChecked }.text.toString()
    }

    @Test
    fun aDaysAnswersAreSavedAndAnotherDayIsLoaded() {
        screen = open<AdherenceChartFragment>(TrackingMenuItem.AdherenceChart).requireView()
        val today = Date().serverDate()
        // Today's date and seven N/A answers are awaited together, because the chart loads after
        // the screen opens.
        waitFor { screen.text(R.id.adherenceChartDate) == today && answers() == List(7) { "N/A" } }

        val rows = screen.findViewById<RecyclerView>(R.id.adherenceChartList)
        (rows.getChildAt(0).findViewById<RadioGroup>(R.id.adherenceChartRowStates).getChildAt(1) as RadioButton).performClick()
        (rows.getChildAt(6).findViewById<RadioGroup>(R.id.adherenceChartRowStates).getChildAt(2) as RadioButton).performClick()
        // In each row, radio index 1 is Compliant and index 2 is Non-compliant; here they are set
        // on Meal 1 and on Drinks.
        assertEquals(listOf("Compliant", "N/A", "N/A", "N/A", "N/A", "N/A", "Non-compliant"), answers())
        screen.findViewById<View>(R.id.adherence_chart_save).performClick()
        // The server stores each row, in order, as compliant, na or noncompliant, together with
        // the date.
        waitFor { stored { getAdherenceChart(10, 1, today) } == AdherenceChart("compliant", "na", "na", "na", "na", "na", "noncompliant", today) }

        screen.findViewById<View>(R.id.adherenceChartCalendar).performClick()
        (dialog() as DatePickerDialog).datePicker.updateDate(2026, 0, 5)
        // DatePicker months start at 0, so 2026, 0, 5 selects Mon 5 Jan 26, a day with no answers.
        waitFor { screen.text(R.id.adherenceChartDate) == "Mon 5 Jan 26" && answers() == List(7) { "N/A" } }
    }
}
