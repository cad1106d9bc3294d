package taldarel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import java.io.File
import java.time.Duration
import me.pushy.sdk.Pushy
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import taldarel.application.authentication.AuthenticationActivity
import taldarel.server.PushyServer

/**
 * Starts the app as Android would, with Robolectric as its host, against the stand-in servers of stubs/ (README, "Starting the app"):
 * `mvn -B test -Dtest=StartApp [-Demail=… -Dpassword=…]`. It prints the texts of the screen it reaches and saves its picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ServerTest() {

    @Test
    fun start() {
        // Pushy's enterprise config sends push registration to the local PushyServer.
        val pushy = PushyServer().start()
        Pushy.setEnterpriseConfig(pushy.url, null, App.appContext)
        // The loop starts from the launcher Intent, as Android starts the app.
        var next: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(App.appContext, InitialActivity::class.java)
        var activity: Activity? = null
        // Without the email property the app is left on whatever screen it reaches.
        var email = System.getProperty("email")
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
            settle()
            if (activity is AuthenticationActivity && email != null) {
                activity.findViewById<EditText>(R.id.username).setText(email)
                // A missing password property becomes empty text.
                activity.findViewById<EditText>(R.id.password).setText(System.getProperty("password").orEmpty())
                activity.findViewById<View>(R.id.login).performClick()
                // Cleared so a later return to sign-in is not filled in again, and the loop cannot
                // sign in over and over.
                email = null
                settle()
                // What sign-in asks next: a client with several trainers picks the first, a trainer passes the onboarding
                shown(activity, R.id.trainers_list_view)?.let { (it as RecyclerView).getChildAt(0)?.performClick() }
                shown(activity, R.id.get_started)?.performClick()
                settle()
            }
            // The app's own activities are followed; a system screen it asks for (the exact-alarm setting) is not
            next = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.lastOrNull { it.component != null }
        }
        val screen = activity!!.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        (listOf(screen) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView))
            .flatMap { texts(it) }.forEach { println("  $it") }
        // NATIVE graphics mode makes draw produce real pixels at the decor view's laid-out size.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
        // project root.
        File("target/start-app.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start-app.png")
        // Reached only if nothing before it threw.
        pushy.stop()
    }

    /** Runs the main looper for a few seconds: the app's calls to the stand-ins are answered and the screen is drawn. */
    private fun settle() = repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }

    /**
     * Only top-level fragments' views are searched; null when none shows the id.
     */
    private fun shown(activity: FragmentActivity, id: Int): View? =
        activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(id) }

    private fun texts(view: View): List<String> = when {
        // A hidden view hides everything below it.
        !view.isShown -> emptyList()
        // EditText is a TextView too, so field contents print; blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
