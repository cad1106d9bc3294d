/*
 * Tests the food diary: a day's meals, six drink counters, the totals line and its breakdown, the
 * MyFitnessPalFragment screen for a day, adding a meal with a food search in between, and editing
 * then deleting a meal. openDiary opens the diary on today and steps day by day with the arrows to
 * the wanted date, tapping only while nothing is loading. The other helpers read the current meals
 * list, the drink counts and the totals dialog, and fetch a day's meals straight from the server.
 */
package taldarel.application.tracking.foodDiary

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.tracking.TrackingTest
import taldarel.application.tracking.foodDiary.add.FoodDiaryAddMealFragment
import taldarel.application.tracking.foodDiary.add.FoodDiaryEditMealFragment
import taldarel.application.tracking.foodDiary.list.FoodDiaryFragment
import taldarel.application.tracking.foodDiary.mfp.MyFitnessPalFragment
import taldarel.application.tracking.foodDiary.search.FoodDiaryItemSearchFragment
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.TrackingMenuItem
import taldarel.shared.helpers.serverDate
import taldarel.shared.helpers.strServerDate

/** The food diary: a day's meals, drinks and totals, a MyFitnessPal day, a meal added, edited and deleted. */
class FoodDiaryTest : TrackingTest() {

    private lateinit var diary: View

    /** Opens the diary (on today) and steps to [day] with its arrows, a day a tap. */
    private fun openDiary(day: String = Date().serverDate()) {
        diary = open<FoodDiaryFragment>(TrackingMenuItem.FoodDiary).requireView()
        val viewModel = TrackingCoordinator.foodDiaryViewModel
        // The parsed target decides which arrow to tap: Previous while the selected date is after
        // it, otherwise Next.
        val target = day.strServerDate()!!
        // The loop fails after 60 seconds instead of spinning forever.
        val deadline = System.currentTimeMillis() + 60_000
        // Each week's diary is fetched as a tap leaves the week before; the screen is drawn once at the end
        while (viewModel.currentDate.value != day || viewModel.loading.value != View.GONE) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // A tap is made only while loading is GONE, so no step lands on a week that is still
            // loading.
            if (viewModel.loading.value == View.GONE) {
                diary.findViewById<View>(if (viewModel.selectedDate.value!!.after(target)) R.id.foodDiaryPrevious else R.id.foodDiaryNext).performClick()
            } else {
                // While loading, the main looper is idled so the fetch's answer gets delivered,
                // and the short sleep lets other threads run.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(1)
            }
        }
        // The date label is awaited because the screen is drawn only after the last step.
        waitFor { diary.text(R.id.foodDiaryDate) == day }
    }

    /**
     * The list is found again on each call, so after a save or an edit it reads whichever
     * FoodDiaryFragment is showing.
     */
    private fun meals() = shown<FoodDiaryFragment>().requireView().findViewById<RecyclerView>(R.id.foodDiaryMealsList)

    /**
     * Waits for the six drink rows and reads their counts in order.
     */
    private fun drinks() = diary.findViewById<RecyclerView>(R.id.foodDiaryDrinksList).rows(6).map { it.text(R.id.foodDiaryDrinkCount) }

    /** The totals line, then the title and text of the breakdown a tap on it shows. */
    private fun totals(): List<String> {
        val line = diary.findViewById<TextView>(R.id.foodDiaryTotals)
        // The breakdown dialog is dismissed once read, so a later dialog() call doesn't find it.
        line.performClick()
        val breakdown = dialog()
        return listOf(line.text.toString(), breakdown.findViewById<TextView>(R.id.alertTitle).text.toString(),
            breakdown.findViewById<TextView>(android.R.id.message).text.toString()).also { breakdown.dismiss() }
    }

    /**
     * The day's fetch may hold other dates, so only the entries dated that day are kept.
     */
    private fun storedMeals(day: String) = stored { getFoodDiary(10, 1, day) }.diary.filter { it.date_string == day }

    @Test
    fun aDayShowsItsMealsDrinksAndTotalsAndCountsADrink() {
        openDiary("Mon 5 Jan 26")
        assertEquals(listOf("Breakfast", "Lunch"), meals().rows(2).map { it.text(R.id.foodDiaryMealTitle) })
        // The line gives grams; the breakdown counts 4 kcal a gram for protein and carbs and 9 for
        // fat: 440 + 720 + 495 = 1655 kcal, and 440 of 1655 rounds to 27%.
        assertEquals(listOf("1650 kcal · carbs 180 g · fat 55 g · protein 110 g", "1655 kcal",
            "Protein: 110 g, 440 kcal (27%)\nCarbs: 180 g, 720 kcal (44%)\nFat: 55 g, 495 kcal (30%)"), totals())
        // The six counters read 6, 2, 1, 0, 1 and 0 for that day.
        assertEquals(listOf("6", "2", "1", "0", "1", "0"), drinks())

        // Raising the first counter shows 7 and stores water as 7 for that day.
        diary.findViewById<RecyclerView>(R.id.foodDiaryDrinksList).getChildAt(0).findViewById<View>(R.id.foodDiaryDrinkIncrease).performClick()
        waitFor { drinks()[0] == "7" && stored { getFoodDiary(10, 1, "Mon 5 Jan 26") }.drinks.single { it.date == "Mon 5 Jan 26" }.water == 7 }
    }

    @Test
    fun aWeekThatFailsToLoadHidesTheSpinnerAndOffersToTryAgain() {
        openDiary()
        server.stop()
        // Seven taps forward enter a week that has to be fetched, and with the server stopped that
        // fetch fails.
        repeat(7) { diary.findViewById<View>(R.id.foodDiaryNext).performClick() }
        // The failure dialog offers Try Again as its positive button.
        assertEquals("Try Again", (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text)
        waitFor { diary.findViewById<View>(R.id.loadingOverlay).visibility == View.GONE }
    }

    @Test
    fun aMyFitnessPalDayShowsItsMealsAndItsTotals() {
        openDiary("Tue 6 Jan 26")
        // Here 140 × 4 + 200 × 4 + 60 × 9 = 560 + 800 + 540 = 1900 kcal, and 560 of 1900 rounds to
        // 29%.
        assertEquals(listOf("1900 kcal · carbs 200 g · fat 60 g · protein 140 g", "1900 kcal",
            "Protein: 140 g, 560 kcal (29%)\nCarbs: 200 g, 800 kcal (42%)\nFat: 60 g, 540 kcal (28%)"), totals())
        diary.findViewById<View>(R.id.foodDiaryMyFitnessPal).performClick()
        val logged = shown<MyFitnessPalFragment>().requireView().findViewById<RecyclerView>(R.id.mfpMealListView)
        // Each logged meal row holds a single text, its title.
        assertEquals(listOf("Breakfast", "Dinner"), logged.rows(2).map { texts(it).single() })
    }

    @Test
    fun aMealNeedsATitleAndKeepsWhatWasTypedAcrossAFoodSearch() {
        openDiary()
        diary.findViewById<View>(R.id.foodDiaryAddMeal).performClick()
        // The form as the screen shows it now
        val add = { shown<FoodDiaryAddMealFragment>().requireView() }
        // These lambdas look the views up again each time, because the food search replaces the
        // form and the form comes back with a new view.
        val form = { add().findViewById<RecyclerView>(R.id.recyclerView) }
        // The food rows are parsed from the description: "2 banana and brown rice" gives banana
        // and brown rice.
        val foods = { count: Int -> add().findViewById<RecyclerView>(R.id.foodDiaryItems).rows(count).map { it.text(R.id.foodDiaryItemName) } }
        add().save()
        // Saving without a title sets a required error on the Title field.
        assertEquals("This field is required.", form().field("Title").error)

        form().field("Title").setText("Snack")
        form().field("Describe what you ate:").setText("2 banana and brown rice")
        assertEquals(listOf("banana", "brown rice"), foods(2))

        add().findViewById<View>(R.id.foodDiaryItemSearch).performClick()
        val search = shown<FoodDiaryItemSearchFragment>().requireView()
        val query = search.findViewById<SearchView>(R.id.foodDiarySearch)
        val results = search.findViewById<RecyclerView>(R.id.foodDiarySearchResults)
        // Each submitted query shows its matches; "pizza" matches nothing, so zero rows are
        // awaited.
        query.setQuery("bar", true)
        results.row("Protein Bar")
        query.setQuery("pizza", true)
        results.rows(0)
        query.setQuery("chicken", true)
        // Picking a result returns to the form and adds the chosen food.
        results.row("chicken breast").performClick()

        // The title and description typed before the search are still in the form.
        assertEquals(listOf("Snack", "2 banana and brown rice"), listOf("Title", "Describe what you ate:").map { form().field(it).text.toString() })
        assertEquals(listOf("banana", "brown rice", "chicken breast"), foods(3))
        add().save()
        meals().row("Snack")
        val meal = storedMeals(Date().serverDate()).single()
        assertEquals(listOf("Snack", "2 banana and brown rice"), listOf(meal.meal, meal.description))
        // The stored quantities are 2 for banana, taken from the description's leading number, and
        // 1 where no number is given, including the searched food.
        assertEquals(listOf("banana" to 2.0, "brown rice" to 1.0, "chicken breast" to 1.0), meal.items!!.map { it.food_name to it.quantity })
    }

    @Test
    fun aMealIsEditedThenDeleted() {
        openDiary("Mon 5 Jan 26")
        meals().row("Breakfast").performClick()
        val edit = shown<FoodDiaryEditMealFragment>().requireView()
        val form = edit.findViewById<RecyclerView>(R.id.recyclerView)
        // The edit form opens filled in from the stored meal: its date, title and description.
        assertEquals(listOf("Mon 5 Jan 26", "Breakfast", "Porridge with berries"), listOf("Date", "Title", "Describe what you ate:").map { form.field(it).text.toString() })
        form.field("Title").setText("Brunch")
        // Saving the edit returns to the list, where the renamed meal is then found.
        edit.save()

        meals().row("Brunch").performClick()
        shown<FoodDiaryEditMealFragment>().requireView().findViewById<View>(R.id.foodDiaryDeleteMeal).performClick()
        // button1 is the dialog's positive button, which confirms the delete.
        dialog().findViewById<View>(android.R.id.button1).performClick()
        assertEquals(listOf("Lunch"), meals().rows(1).map { it.text(R.id.foodDiaryMealTitle) })
        // The server confirms that only Lunch is left for that day.
        assertEquals(listOf("Lunch"), storedMeals("Mon 5 Jan 26").map { it.meal })
    }
}
