/*
 * Tests of the trainer dashboard as the launcher opens it for a signed-in trainer. openDashboard
 * builds InitialActivity, takes the intent it started for TrainerDashboardActivity, and builds the
 * dashboard from that intent, so the dashboard gets exactly what the launcher passes. navigatedTo
 * follows the navigation host's current destination until it has the expected fragment type and a
 * view. Each test clicks a card, then checks where navigation lands, which settings panels stay
 * hidden (including across a recreate), or which client is stored after a switch.
 */
package taldarel.application.dashboard.trainer

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import taldarel.InitialActivity
import taldarel.ServerTest
import taldarel.application.main.MainActivity
import taldarel.application.messages.channels.MessengerChannelsFragment
import taldarel.application.settings.clientSelect.ClientSelectTrainerDashboardFragment
import taldarel.application.settings.menu.SettingsMenuFragment
import taldarel.searchAndPickClient
import taldarel.started
import taldarel.store.UserPreferences

/** The trainer's dashboard, as the launcher opens it for a signed-in trainer: each card opens its screen. */
class TrainerDashboardActivityTest : ServerTest() {

    private lateinit var controller: ActivityController<TrainerDashboardActivity>
    /**
     * A getter rather than a stored value, so that after controller.recreate() it returns the
     * rebuilt activity instead of the destroyed one.
     */
    private val dashboard: TrainerDashboardActivity get() = controller.get()

    @Before
    fun openDashboard() {
        // The same id is used for user and trainer, so the session belongs to the trainer's own
        // account.
        signIn(userId = 10, trainerId = 10)
        controller = Robolectric.buildActivity(TrainerDashboardActivity::class.java, started(
            Robolectric.buildActivity(InitialActivity::class.java).setup().get(), TrainerDashboardActivity::class.java)).setup().visible()
    }

    /** The screen the dashboard's navigation shows, once its view is up. */
    private inline fun <reified T : Fragment> navigatedTo(): View {
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_trainer_dashboard) as NavHostFragment
        // primaryNavigationFragment changes as navigation proceeds; the safe cast yields null
        // until the expected destination is current and its view exists, so waitFor keeps polling
        // through the transition.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? T)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun aClientPickedFromASearchIsWhoTheAppRestartsAs() {
        navigatedTo<TrainerDashboardFragment>().findViewById<View>(R.id.trainer_client_select).performClick()
        searchAndPickClient(navigatedTo<ClientSelectTrainerDashboardFragment>(), "second")

        // The interlude screen's label is checked before any restart, while it is still the
        // current destination.
        assertEquals("Switching client…", navigatedTo<TrainerClientSelectInterludeFragment>().findViewById<TextView>(R.id.overlay_label).text)
        // The dashboard relaunches InitialActivity. Feeding that intent to a fresh InitialActivity
        // must carry on to MainActivity, and by then the client picked from the search, id 2, is
        // the stored trainerViewingAsClient.
        val restart = started(dashboard, InitialActivity::class.java)
        started(Robolectric.buildActivity(InitialActivity::class.java, restart).setup().get(), MainActivity::class.java)
        assertEquals(2, UserPreferences().trainerViewingAsClient!!.client_id)
    }

    @Test
    fun theMessengerCardOpensTheChannels() {
        navigatedTo<TrainerDashboardFragment>().findViewById<View>(R.id.trainer_messenger).performClick()
        navigatedTo<MessengerChannelsFragment>()
    }

    @Test
    fun theSettingsOpenWithTheClientSettingsHidden() {
        navigatedTo<TrainerDashboardFragment>().findViewById<View>(R.id.about).performClick()
        // For a trainer, both the client settings panel and the content blocker must be GONE.
        val settings = dashboard.shown<SettingsMenuFragment>().requireView()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.settingsPanel).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.contentBlocker).visibility)
    }

    @Test
    fun theSettingsKeepTheClientSettingsHiddenAfterARotation() {
        navigatedTo<TrainerDashboardFragment>().findViewById<View>(R.id.about).performClick()
        dashboard.shown<SettingsMenuFragment>()
        // recreate() rebuilds the activity and its fragments as a configuration change would; the
        // panel must still be GONE in the new SettingsMenuFragment, so the hidden state has to
        // survive restoration and not only be set on the first click.
        controller.recreate()
        assertEquals(View.GONE, dashboard.shown<SettingsMenuFragment>().requireView().findViewById<View>(R.id.settingsPanel).visibility)
    }
}
