/*
 * Opens VideoPlayerActivity under Robolectric with an Attachment in the "item" extra. It checks
 * that the toolbar hides, comes back with the video's name on a tap, and that destroying the
 * activity ends the player's playback thread.
 */
package taldarel.shared.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.taldarel.R
import java.time.Duration
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import taldarel.App
import taldarel.model.Attachment

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    // Opened as the coaching, program and workout screens open it; the bars hide shortly after, a tap brings them back
    @Test
    fun aVideoOpenedInThePlayerShowsItsNameWithTheControls() {
        val video = Attachment("Squat technique", "video", "file:///squat.mp4", null)
        val intent = VideoPlayerActivity.newIntent(App.appContext).putExtra("item", video)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().visible().get()
        val toolbar = player.findViewById<Toolbar>(R.id.toolbar)
        // Robolectric's main looper does not run delayed work until its clock is advanced, so this
        // 500 ms idle is what lets the hide happen before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, toolbar.visibility)

        player.findViewById<View>(R.id.video_player_view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals("Squat technique", toolbar.title)
    }

    @Test
    fun closingThePlayerReleasesItsPlayback() {
        val video = Attachment("Squat technique", "video", "file:///squat.mp4", null)
        val intent = VideoPlayerActivity.newIntent(App.appContext).putExtra("item", video)
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().visible()
        // The thread is taken before teardown, while the view still holds its ExoPlayer.
        val playback = (controller.get().findViewById<PlayerView>(R.id.video_player_view).player as ExoPlayer).playbackLooper.thread
        controller.pause().stop().destroy()
        // The join is bounded at 5 seconds, so the test fails instead of hanging if release never
        // stops the thread.
        playback.join(5000)
        assertFalse(playback.isAlive)
    }
}
