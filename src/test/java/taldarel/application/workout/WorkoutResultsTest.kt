/*
 * Tests an exercise's results during a workout: sets added from the exercise cards, past results
 * listed and charted in the detail screen, and a result edited or deleted there. The helpers are
 * extensions on WorkoutActivity and Fragment, so they act on the activity's current fragments.
 * failsToSave stops the server, so nothing in a test may need the server after calling it, apart
 * from another expected failure. Stored results are read back with storedResults and compared by
 * column key.
 */
package taldarel.application.workout

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.google.android.material.tabs.TabLayout
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date
import taldarel.application.workout.results.add.WorkoutResultAddFragment
import taldarel.application.workout.results.detail.WorkoutResultsDetailFragment
import taldarel.application.workout.results.edit.WorkoutResultEditFragment
import taldarel.shared.helpers.serverDate
import taldarel.shared.helpers.strServerDateTime

/** An exercise's results in a workout: sets added from its card, its past results and their chart, a result edited or deleted. */
class WorkoutResultsTest : WorkoutServerTest() {

    /** The rows of a card's results: each column's name and the value of the set added on the card. */
    private fun View.cardResults(): List<Pair<String, String>> {
        val rows = findViewById<RecyclerView>(R.id.card_exercise_results)
        // Three rows are expected: the two columns, then the note, which shows as a label with an
        // empty value.
        waitFor { rows.childCount == 3 }
        // zip pairs labels with values by position, so a missing value row would silently shorten
        // the result.
        return rows.texts(R.id.exercise_preview_row_label).zip(rows.texts(R.id.exercise_preview_row_value))
    }

    /** The Back Squat's past results, opened from its card; the list (seed: one set on Mon 5 Jan 26) is shown. */
    private fun WorkoutActivity.pastResults(): WorkoutResultsDetailFragment {
        // Opens past results from the first card, the Back Squat.
        cards().card(0).findViewById<View>(R.id.card_past_results).performClick()
        return shown()
    }

    private fun WorkoutActivity.resultRows(count: Int): List<String> {
        val rows = list(R.id.workoutResultsList, count)
        // Joins each row's title and values with " | ", in the form the listing test expects.
        return rows.texts(R.id.result_item_title).zip(rows.texts(R.id.result_item_values)) { title, values -> "$title | $values" }
    }

    private fun chooseAxes(detail: WorkoutResultsDetailFragment, left: Int, right: Int) {
        // The chart options are reached through the toolbar menu's settings item.
        detail.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        for ((title, item) in listOf("Left axis" to left, "Right axis" to right)) {
            // The axis dialogs open one after the other, so each is waited for by its title before
            // its item is clicked. Item indices select columns in that dialog's list.
            waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).title.toString() == title } == true }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        }
    }

    /** Taps the form's Save (or [tap]) with the server stopped: the error shows, and the form's saving overlay is hidden again. */
    private fun Fragment.failsToSave(tap: () -> Unit = { requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0) }) {
        // The server is stopped before the tap, so the request the tap sends fails.
        server.stop()
        tap()
        // Waits until the latest dialog is showing with the title Error, then dismisses it before
        // checking the overlay.
        waitFor { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { it.isShowing && shadowOf(it).title == "Error" } == true }
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // The test passes only if the saving overlay is GONE after the failure.
        waitFor { requireView().findViewById<View>(R.id.savingOverlay).visibility == View.GONE }
    }

    @Test
    fun twoSetsAddedFromACardAreSavedAndShownOnIt() {
        val workout = startWorkout()
        val cards = workout.cards()
        // Weight is typed with a comma and is shown and stored as 62.5.
        workout.addSet(cards.card(0).findViewById(R.id.card_add_result), mapOf("Weight" to "62,5", "Reps" to "8", "Notes" to "Deep"))
        // the cards move on to the next exercise
        waitFor { (cards.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 1 }
        // The note row shows the note as its label with an empty value.
        assertEquals(listOf("Weight" to "62.5", "Reps" to "8", "Deep" to ""), cards.card(0).cardResults())

        // the second set starts from the first
        workout.addSet(cards.card(0).findViewById(R.id.card_add_result), mapOf("Reps" to "6"))
        // Only Reps is given for the second set, so the card's second row must change to 6.
        waitFor { cards.card(0).cardResults()[1] == "Reps" to "6" }

        // The last day in sorted order is today, holding the two sets just added.
        val today = storedResults(201).recordsByDaySorted.last()
        assertEquals(listOf(1, 2), today.setsSorted.map { it.set_number })
        // The second set keeps the first set's weight because the form starts from the previous
        // set's values.
        assertEquals(listOf("62.5" to "8", "62.5" to "6"), today.setsSorted.map { it.recordValue("21") to it.recordValue("22") })
        // the record's date is sent in the server's date-time format
        assertEquals(Date().serverDate(), storedResults(201).latest_record!!.date.strServerDateTime()!!.serverDate())
    }

    @Test
    fun prefilledFieldsShortenedThenFocusedAgainKeepTheirValues() {
        val workout = startWorkout()
        val add = workout.cards().card(0).findViewById<View>(R.id.card_add_result)
        workout.addSet(add, mapOf("Weight" to "62.5", "Reps" to "10"))
        // Reopens the add form, which is now filled in from the first set.
        add.performClick()
        val form = workout.shown<WorkoutResultAddFragment>()
        form.field("Weight").setText("60")
        form.field("Reps").setText("8")
        // Moves focus back and forth across the shortened fields; saving must still store the
        // typed values, not the prefilled ones.
        listOf("Reps", "Weight", "Reps").forEach { form.field(it).requestFocus() }
        form.save()
        assertEquals("60" to "8", storedResults(201).recordsByDaySorted.last().setsSorted.last().let { it.recordValue("21") to it.recordValue("22") })
    }

    @Test
    fun aSetThatFailsToSaveHidesTheSavingOverlay() {
        val workout = startWorkout()
        workout.cards().card(0).findViewById<View>(R.id.card_add_result).performClick()
        // Reps is filled so the save has something to send, then the default Save tap fails.
        workout.shown<WorkoutResultAddFragment>().apply { field("Reps").setText("8") }.failsToSave()
    }

    @Test
    fun aResultThatFailsToSaveOrDeleteHidesTheSavingOverlay() {
        val workout = startWorkout()
        workout.pastResults()
        workout.list(R.id.workoutResultsList, 1).getChildAt(0).performClick()
        val edit = workout.shown<WorkoutResultEditFragment>()
        // Save fails first. The second call fails too, because the server is already stopped, this
        // time through Delete Result and its confirmation.
        edit.failsToSave()
        edit.failsToSave {
            edit.requireView().withText("Delete Result").performClick()
            waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun pastResultsAreListedAndChartedOnTheChosenAxes() {
        val workout = startWorkout()
        val detail = workout.pastResults()
        // The seeded set shows as its date and set number, then each column's value and unit on
        // its own line.
        assertEquals(listOf("Mon 5 Jan 26  Set 1 | Weight: 60 kg\nReps: 8 reps"), workout.resultRows(1))

        // The tab at index 1 is the chart.
        detail.requireView().findViewById<TabLayout>(R.id.resultsTabs).getTabAt(1)!!.select()
        val chart = workout.findViewById<LineChart>(R.id.result_tracking_chart)
        fun lines() = chart.data!!.dataSets.map { it.label to it.axisDependency }
        // By default only the first column is charted, on the left axis.
        assertEquals(listOf("Weight (kg)" to AxisDependency.LEFT), lines())

        // reps have their own units, so their own axis
        chooseAxes(detail, left = 0, right = 2)
        // Right choice 2 adds Reps, which has its own unit, on the right axis.
        waitFor { lines() == listOf("Weight (kg)" to AxisDependency.LEFT, "Reps (reps)" to AxisDependency.RIGHT) }
        // Left choice 1 puts Reps on the left, and right choice 0 leaves the right axis empty, so
        // Reps is the only line.
        chooseAxes(detail, left = 1, right = 0)
        waitFor { lines() == listOf("Reps (reps)" to AxisDependency.LEFT) }
    }

    @Test
    fun aResultIsEditedThenDeletedOnTheServerAndTheListFollows() {
        val workout = startWorkout()
        workout.pastResults()
        workout.list(R.id.workoutResultsList, 1).getChildAt(0).performClick()
        workout.shown<WorkoutResultEditFragment>().apply { field("Weight").setText("65") }.save()
        waitFor { workout.resultRows(1).single().contains("Weight: 65 kg") }
        // The server stores the edited weight in the single stored set.
        assertEquals("65", storedResults(201).recordsByDaySorted.single().sets.single().recordValue("21"))
        // Editing keeps the record's original date rather than moving it to today.
        assertEquals("Mon Jan 5 2026 12:00:00 AM", storedResults(201).latest_record!!.date)

        workout.list(R.id.workoutResultsList, 1).getChildAt(0).performClick()
        val edit = workout.shown<WorkoutResultEditFragment>()
        edit.requireView().withText("Delete Result").performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The edit screen is removed after the confirmed delete, and then the list shows
        // noResults.
        waitFor { !edit.isAdded }
        waitFor { workout.findViewById<View>(R.id.noResults).visibility == View.VISIBLE }
        // Nothing is left stored for the exercise after the delete.
        assertEquals(emptyList<Any>(), storedResults(201).recordsByDaySorted)
    }

    @Test
    fun aWorkoutFromTheDashboardRefreshesItsResultsAfterAnEdit() {
        val intent = viewWorkoutFromDashboard()
        // A workout opened from the dashboard carries its programId in the intent's extras.
        assertEquals(100, intent.extras!!.get("programId"))
        val workout = start(intent)
        workout.pastResults()
        workout.list(R.id.workoutResultsList, 1).getChildAt(0).performClick()
        workout.shown<WorkoutResultEditFragment>().apply { field("Reps").setText("10") }.save()
        // The list row updates to the edited reps, so the dashboard-started workout reloads its
        // results after the save.
        waitFor { workout.resultRows(1).single().endsWith("Reps: 10 reps") }
    }
}
