package taldarel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import taldarel.application.messages.chat.AblyManager
import taldarel.model.Trainer
import taldarel.networking.NetworkProvider
import taldarel.server.AblyServer
import taldarel.server.PtdServer
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/** Tests against the stand-in server (stubs/), started on a free port with the app's API setting pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    /**
     * A var, because serveChangedSeed replaces the server mid-test.
     */
    lateinit var server: PtdServer

    @Before
    fun startServer() {
        // Each test gets a fresh server on the same port, so data written by one test does not
        // reach the next.
        server = PtdServer(port = port, ably = ably).start()
        // Set before any activity or view model builds the API client, which keeps the base URL it
        // first saw.
        NetworkProvider.baseUrl = server.url
        AblyManager.realtimePort = ably.port
    }

    @After
    fun stopServer() = server.stop()

    /** A stored session of the seed's client 1 (or another user), viewing its trainer 10. */
    fun signIn(userId: Int = 1, trainerId: Int = 10) {
        // The app reads this token as the session; issueToken signs it for userId.
        JWTToken(App.appContext).token = server.issueToken(userId)
        UserPreferences().selectedTrainer = Trainer(trainerId, "Taylor", "Trainer", "", null)
    }

    /** The latest fragment of type [T] that the activity shows (its own or a fragment's child), once it is up. */
    inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        var found: T? = null
        // Child fragments count too; lastOrNull takes the most recently added one that is resumed
        // and has a view, so callers can call requireView.
        waitFor { found = supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null }; found != null }
        return found!!
    }

    /**
     * Depth-first: each fragment is followed by its descendants.
     */
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Runs the main looper, where Retrofit answers and data binding redraws on the next frame, until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        // A 10 s ceiling; check throws "timed out" so a stuck test fails instead of spinning.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idleFor advances the looper clock by 20 ms; the sleep gives the server threads real
            // time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    companion object {
        /** One port for the whole run: the app's coordinators keep the view models, and with them the API client, they were first built with. */
        private val port = ServerSocket(0).use { it.localPort }

        /** The Ably stand-in, one for the whole run too: open chats stay connected to it; each test's server keeps what is published. */
        val ably = AblyServer().start()
    }

    /** The value a call hands to its completion callback. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // Every callback is collected but only the first is returned; if none comes, waitFor times
        // out.
        val results = mutableListOf<T>()
        call { results.add(it) }
        waitFor { results.isNotEmpty() }
        return results.first()
    }
}
