/*
 * Tests the coaching tab against the test server's data. openGuides signs in, opens MainActivity,
 * selects the coaching tab and waits for the folder list to fill. The tests then read and tap the
 * lists: folder and loose-file listing, search and the type filter, opening each kind of file from
 * a folder and from the loose list, and a text document restored after the activity is recreated.
 * controller is kept so that tests can recreate the activity, and main always reads its current
 * instance.
 */
package taldarel.application.guides

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import taldarel.application.coaching.textdocs.TextDocViewerFragment
import taldarel.application.dashboard.AppScreenTest
import taldarel.application.guides.folder.GuidesFileListFragment
import taldarel.application.guides.menu.GuidesMenuFragment
import taldarel.application.main.MainActivity
import taldarel.model.Attachment

/** The coaching tab: folders and loose files, search and filters, a folder's files, each file type opened. */
class GuidesMenuFragmentTest : AppScreenTest() {

    private lateinit var controller: ActivityController<MainActivity>
    private val main: MainActivity get() = controller.get()

    /** The guides menu once it lists the client's folders. */
    private fun openGuides(): View {
        signIn()
        controller = openMain()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_coaching
        return main.shown<GuidesMenuFragment>().requireView().also { guides ->
            waitFor { guides.findViewById<ViewGroup>(R.id.foldersList).childCount > 0 }
        }
    }

    @Test
    fun foldersWithFilesAndTheLooseFilesAreListed() {
        val guides = openGuides()
        val folders = guides.findViewById<ViewGroup>(R.id.foldersList)
        // Exactly one folder row is shown, carrying its file count, and no row reads Recipes.
        assertEquals(1, folders.childCount)
        assertNotNull(folders.withText("Technique"))
        assertNotNull(folders.withText("2 files"))
        assertNull(folders.withText("Recipes"))
        val files = guides.findViewById<RecyclerView>(R.id.filesList)
        // row is called here only to look up each loose file's row; its result is not used.
        files.row("Nutrition basics")
        files.row("Meal plan")
        // The file count label counts only the loose files, the same two looked up above.
        assertEquals("2 files", guides.findViewById<TextView>(R.id.fileCount).text.toString())
    }

    @Test
    fun aSearchFindsFilesByNameAndAFilterKeepsOneType() {
        val guides = openGuides()
        val searchItem = guides.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search_dark)
        // Expanding the search action view makes its SearchView the item's actionView.
        searchItem.expandActionView()
        val search = searchItem.actionView as SearchView
        val results = guides.findViewById<RecyclerView>(R.id.resultsList)
        // submit = false only changes the query text, so results must update as the user types,
        // without a submit.
        search.setQuery("squat", false)
        results.row("Squat technique")

        search.setQuery("yoga", false)
        val noResults = guides.findViewById<TextView>(R.id.noResults)
        waitFor { noResults.visibility == View.VISIBLE }
        // The no-results message repeats the query that found nothing.
        assertEquals("Sorry we couldn’t find any results for yoga", noResults.text.toString())

        // With the query "n" matching several files, tapping the Spreadsheets filter must cut the
        // results to a single row, Meal plan.
        search.setQuery("n", false)
        guides.tap("Spreadsheets")
        results.row("Meal plan")
        assertEquals(1, results.adapter!!.itemCount)
    }

    @Test
    fun aFolderOpensAndEachFileOpensByItsType() {
        openGuides().tap("Technique")
        val files = main.shown<GuidesFileListFragment>().requireView().findViewById<RecyclerView>(R.id.filesList)
        // A video file starts another activity, carrying the file as an Attachment extra named
        // "item".
        files.row("Squat technique").performClick()
        assertEquals("http://localhost/videos/squat.mp4", main.nextStarted().getParcelableExtra<Attachment>("item")!!.url)
        // A text file opens in the in-app TextDocViewerFragment instead of starting an activity.
        files.row("Warm-up routine").performClick()
        val text = main.shown<TextDocViewerFragment>().requireView().findViewById<TextView>(R.id.body)
        assertEquals("Five minutes of easy cardio.", text.text.trim().toString())

        // The first back press closes the text viewer and the second closes the folder's file
        // list, leaving the guides menu with its loose files.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        val loose = main.shown<GuidesMenuFragment>().requireView().findViewById<RecyclerView>(R.id.filesList)
        loose.row("Nutrition basics").performClick()
        // The PDF and the spreadsheet each start an activity whose data URI is the file's URL.
        assertEquals("http://localhost/docs/nutrition.pdf", main.nextStarted().dataString)
        loose.row("Meal plan").performClick()
        assertEquals("http://localhost/docs/meal-plan.xlsx", main.nextStarted().dataString)
    }

    @Test
    fun aTextDocumentShowsAgainAfterARotation() {
        openGuides().tap("Technique")
        main.shown<GuidesFileListFragment>().requireView().findViewById<RecyclerView>(R.id.filesList).row("Warm-up routine").performClick()
        main.shown<TextDocViewerFragment>()
        // After recreate() the viewer must be restored and show the document's body again.
        controller.recreate()
        val text = main.shown<TextDocViewerFragment>().requireView().findViewById<TextView>(R.id.body)
        assertEquals("Five minutes of easy cardio.", text.text.trim().toString())
    }
}
