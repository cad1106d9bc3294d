package taldarel.application.tracking

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import taldarel.ServerTest
import taldarel.application.main.MainActivity
import taldarel.application.tracking.menu.TrackingMenuFragment
import taldarel.model.TrackingMenuItem
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

/** The tracking tab as a signed-in client drives it, on a screen tall enough to show each list whole. */
@Config(qualifiers = "h1600dp")
abstract class TrackingTest : ServerTest() {

    /**
     * Set by openTrackingMenu; every other helper reads it, so a test opens the menu first.
     */
    lateinit var main: MainActivity

    /** Opens the app on the tracking tab; answers the menu's list. */
    fun openTrackingMenu(userId: Int = 1): RecyclerView {
        // Signing in comes before the activity is built, so MainActivity starts with a signed-in
        // client.
        signIn(userId)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitFor { UserPreferences().currentUser != null }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_tracking
        return shown<TrackingMenuFragment>().requireView().findViewById(R.id.trackingMenuList)
    }

    /** Taps the menu's [item]; answers the screen it opens. */
    inline fun <reified T : Fragment> open(item: TrackingMenuItem): T {
        openTrackingMenu().row(item.title).performClick()
        return shown()
    }

    inline fun <reified T : Fragment> shown(): T = main.shown()

    /** The list's rows, once it shows [count]. */
    fun RecyclerView.rows(count: Int): List<View> {
        // The count must match exactly, so rows(0) waits for an empty list. The tall screen lets
        // every row be laid out as a child.
        waitFor { childCount == count }
        return (0 until count).map { getChildAt(it) }
    }

    /** The row that shows [text]. */
    fun RecyclerView.row(text: String): View {
        // Waits first, because first() throws at once when no row yet shows the text.
        waitFor { (0 until childCount).any { text in texts(getChildAt(it)) } }
        return (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Depth-first, so texts come in layout order. An EditText is a TextView, so typed input counts
     * as well.
     */
    fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** A form's field: the row with its title above its input. */
    fun RecyclerView.field(title: String): EditText = (row(title) as ViewGroup).getChildAt(1) as EditText

    /**
     * Runs the toolbar's save as a menu selection, the same path a tap on the action takes.
     */
    fun View.save() = findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)

    /** The dialog on top, once it shows. */
    fun dialog(): Dialog {
        // Checking isShowing keeps an earlier, dismissed dialog from being taken for the new one.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** What the stand-in server holds, asked through the app's own API client. */
    fun <T> stored(call: PtdAPI.() -> Call<T>): T = NetworkProvider.ptdApi().call().execute().body()!!
}
