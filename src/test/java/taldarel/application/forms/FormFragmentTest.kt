/*
 * Tests a form screen reached from the tracking tab. saveForm walks from the tracking menu through
 * the forms list to the form, checks the toolbar title and the URL the WebView loaded, then calls
 * postMessage on the object the page registered as its JavaScript interface, as the page's script
 * would. The test counts scheduleEventsUpdated local broadcasts with its own receiver. The first
 * form's saved answer must produce exactly one broadcast; the second form's must add none.
 */
package taldarel.application.forms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.dashboard.AppScreenTest
import taldarel.application.forms.detail.FormFragment
import taldarel.application.main.MainActivity
import taldarel.application.tracking.forms.FormsListFragment
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.shared.helpers.Notification
import taldarel.store.UserPreferences

/** A form's page: it opens, and the answer it posts through its JavaScript bridge updates the schedule unless the form was signed. */
class FormFragmentTest : AppScreenTest() {

    private lateinit var main: MainActivity
    /**
     * Every schedule-updated broadcast received during the test, in arrival order.
     */
    private val scheduleUpdates = mutableListOf<Intent>()

    /** Opens the form from the tracking menu's forms list and posts its page's saved answer. */
    private fun saveForm(name: String, url: String) {
        main.shown<TrackingMenuFragment>().requireView().findViewById<RecyclerView>(R.id.trackingMenuList).row("Forms").performClick()
        (main.shown<FormsListFragment>().requireView() as RecyclerView).row(name).performClick()
        val form = main.shown<FormFragment>().requireView()
        assertEquals(name, form.findViewById<Toolbar>(R.id.toolbar).title)
        val page = shadowOf(form.findViewById<WebView>(R.id.webView))
        assertEquals(url, page.lastLoadedUrl)
        // Robolectric's shadow returns the object the fragment registered with
        // addJavascriptInterface under that name.
        val bridge = page.getJavascriptInterface("PTDistinction")
        // The interface comes back typed as Object, so postMessage is found and invoked by
        // reflection, and isAccessible lets the call through even when the class or method is not
        // public; the JSON reports a saved answer for event "3".
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"saved": true, "event": "3"}""")
        // Runs any work the bridge posted to the main thread, such as sending the broadcast,
        // before the caller checks the count.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSavedAnswerUpdatesTheScheduleOnlyForAFormNotSignedBefore() {
        signIn()
        main = openMain().get()
        // Waits until the signed-in user's profile has been stored before any tab is opened.
        waitFor { UserPreferences().currentUser != null }
        // The receiver is registered before either form is saved, so no broadcast can be missed.
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { scheduleUpdates.add(intent) }
        }, IntentFilter(Notification.scheduleEventsUpdated))
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_tracking

        saveForm("Weekly check-in", "http://localhost/forms/check-in")
        // The update can arrive after asynchronous work, so the test polls until the first form's
        // save has produced exactly one broadcast.
        waitFor { scheduleUpdates.size == 1 }
        // Reselecting the tracking tab leaves the open form and shows the tracking menu again,
        // which saveForm expects as its starting screen.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_tracking
        saveForm("Health questionnaire", "http://localhost/forms/health")
        // After the second form's save the count must still be one, so that form added no schedule
        // update.
        assertEquals(1, scheduleUpdates.size)
    }
}
