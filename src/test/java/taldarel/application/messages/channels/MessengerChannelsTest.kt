/*
 * Tests the channel list reached from the dashboard's messenger button, and the fetch state held
 * by MessengerCoordinator's shared channels view model. The first test waits for both rows, checks
 * each row's name, last message and unread badge, then drives the toolbar search and reads the
 * results from MessengerChannelsSearchAdapter. The second test stops the test server after one
 * good fetch, then checks that the view model's loading value returns to GONE whether the list
 * that started the failing fetch is still open or already left.
 */
package taldarel.application.messages.channels

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import taldarel.ServerTest
import taldarel.afterLoadingError
import taldarel.application.main.MainActivity
import taldarel.coordinators.MessengerCoordinator

/** The channel list, from the dashboard's messages button. */
class MessengerChannelsTest : ServerTest() {

    @Test
    fun theChannelsShowTheirLastMessagesAndUnreadMarksAndAreSearched() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The button exists only once the dashboard has been inflated in the container.
        waitFor { main.findViewById<View>(R.id.messengerButton) != null }
        main.findViewById<View>(R.id.messengerButton).performClick()
        // The channels arrive asynchronously, so the test polls until the fragment in
        // mainContainer shows exactly two rows.
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.mainContainer) as? MessengerChannelsFragment)?.view?.findViewById<RecyclerView>(R.id.channelList)?.childCount == 2 }
        val screen = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.requireView()
        val rows = screen.findViewById<RecyclerView>(R.id.channelList).let { list -> (0 until 2).map { list.getChildAt(it) } }
        assertEquals(listOf("Taylor Trainer" to "See you Monday!", "Strength Group" to "Great work everyone"),
            rows.map { it.findViewById<TextView>(R.id.messenger_channel_name).text.toString() to it.findViewById<TextView>(R.id.messenger_channel_last_message).text.toString() })
        // The first channel has an unread mark; the second hides its badge with INVISIBLE, which
        // keeps its layout space, rather than GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), rows.map { it.findViewById<View>(R.id.unread_badge).visibility })

        val search = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search_dark).actionView as SearchView
        val results = screen.findViewById<RecyclerView>(R.id.resultsList).adapter as MessengerChannelsSearchAdapter
        // An upper-case query still finds Strength Group, so the search must ignore case.
        search.setQuery("STRENGTH", false)
        waitFor { results.results.map { it.name } == listOf("Strength Group") }
        search.setQuery("yoga", false)
        waitFor { results.itemCount == 0 }
    }

    @Test
    fun aFetchReportsItsEndAndAFailedOneHidesTheIndicatorWhetherTheListIsOpenOrLeft() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitFor { main.findViewById<View>(R.id.messengerButton) != null }
        val viewModel = MessengerCoordinator.messengerChannelsViewModel
        // await hands fetchChannels a completion callback; with the server up, the first fetch
        // must report success.
        assertTrue(await { viewModel.fetchChannels(it) }.isSuccess)

        // From here on every request fails.
        server.stop()
        // the list opened, then left before its fetch fails
        main.findViewById<View>(R.id.messengerButton).performClick()
        // Running pending transactions at once opens the list and starts its fetch, so loading is
        // VISIBLE when checked right away.
        main.supportFragmentManager.executePendingTransactions()
        assertEquals(View.VISIBLE, viewModel.loading.value)
        // The list is closed before its failing fetch ends; the shared view model must still reset
        // loading to GONE.
        main.onBackPressedDispatcher.onBackPressed()
        main.supportFragmentManager.executePendingTransactions()
        waitFor { viewModel.loading.value == View.GONE }

        main.findViewById<View>(R.id.messengerButton).performClick()
        // Reopening the list after the failure must leave its loading overlay hidden.
        assertEquals(View.GONE, afterLoadingError { main.shown<MessengerChannelsFragment>().requireView().findViewById(R.id.loadingOverlay) })
    }
}
