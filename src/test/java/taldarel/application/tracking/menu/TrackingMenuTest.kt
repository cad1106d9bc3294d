/*
 * Checks the tracking menu for two clients and the forms and assessments lists reached from it.
 * The first test walks a map from each menu item to the fragment class it should open. For each
 * item it taps the row, waits until the main container holds that class with a view, then presses
 * back so the next tap starts from the menu again. The other tests open a list directly, check its
 * rows and open one entry.
 */
package taldarel.application.tracking.menu

import android.webkit.WebView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.assessments.list.AssessmentsFragment
import taldarel.application.forms.detail.FormFragment
import taldarel.application.tracking.TrackingTest
import taldarel.application.tracking.adherenceChart.AdherenceChartFragment
import taldarel.application.tracking.foodDiary.list.FoodDiaryFragment
import taldarel.application.tracking.forms.FormsListFragment
import taldarel.application.tracking.habits.list.HabitsListFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.application.tracking.resultsTracking.list.ResultsTrackingListFragment
import taldarel.model.TrackingMenuItem

/** The tracking menu: the sections the client has, each opening its screen; the forms and assessments it lists. */
class TrackingMenuTest : TrackingTest() {

    @Test
    fun theMenuListsTheClientsSectionsAndEachOpensItsScreen() {
        // mapOf keeps insertion order, so screens.keys gives the expected menu order, and its
        // seven entries match rows(7).
        val screens = mapOf(TrackingMenuItem.ProgressPhotos to ProgressPhotosListFragment::class.java,
            TrackingMenuItem.AdherenceChart to AdherenceChartFragment::class.java, TrackingMenuItem.FoodDiary to FoodDiaryFragment::class.java,
            TrackingMenuItem.ResultTracking to ResultsTrackingListFragment::class.java, TrackingMenuItem.Habits to HabitsListFragment::class.java,
            TrackingMenuItem.Forms to FormsListFragment::class.java, TrackingMenuItem.Assessments to AssessmentsFragment::class.java)
        val menu = openTrackingMenu()
        assertEquals(screens.keys.map { it.title }, menu.rows(7).map { it.text(R.id.trackingMenuTitle) })
        screens.forEach { (item, screen) ->
            shown<TrackingMenuFragment>().requireView().findViewById<RecyclerView>(R.id.trackingMenuList).row(item.title).performClick()
            // Requires both the class and a non-null view, so the wait ends only once the screen's
            // view exists, not just when the fragment is added.
            waitFor { main.supportFragmentManager.findFragmentById(R.id.mainContainer).let { screen.isInstance(it) && it!!.view != null } }
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun aClientGivenNoSectionsHasAnEmptyMenu() {
        // A client given no sections must show zero rows.
        assertEquals(0, openTrackingMenu(userId = 2).rows(0).size)
    }

    @Test
    fun theFormsListShowsNewestFirstAndOpensOne() {
        val forms = open<FormsListFragment>(TrackingMenuItem.Forms).requireView() as RecyclerView
        // Each row is compared as its list of texts in order; the second form shows Signed where
        // the first shows a date.
        assertEquals(listOf(listOf("Weekly check-in", "Mon 12 Jan 26"), listOf("Health questionnaire", "Signed")), forms.rows(2).map { texts(it) })
        forms.getChildAt(0).performClick()
        // The form screen loads the tapped form's page in its WebView, and the shadow reports the
        // last URL it was asked to load.
        assertEquals("http://localhost/forms/check-in", shadowOf(shown<FormFragment>().requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theAssessmentsListOpensOne() {
        val list = open<AssessmentsFragment>(TrackingMenuItem.Assessments).requireView().findViewById<ListView>(R.id.list)
        // The ListView is filled later, so the test waits for its one child before reading its
        // text.
        waitFor { list.childCount == 1 }
        assertEquals("Fitness Assessment", texts(list.getChildAt(0)).single().lines().first())
        // The test passes if AssessmentFragment is shown after the item click at position 0.
        list.performItemClick(list.getChildAt(0), 0, 0)
        shown<AssessmentFragment>()
    }
}
