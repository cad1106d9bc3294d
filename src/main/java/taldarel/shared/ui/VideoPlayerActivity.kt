package taldarel.shared.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.taldarel.ptd.R
import taldarel.model.Attachment

/**
 * An example full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
class VideoPlayerActivity : AppCompatActivity() {

    /**
     * Drives toggle(): true hides on the next tap, false shows.
     */
    private var mVisible: Boolean = false
    private var item: Attachment? = null
    private val mHideHandler = Handler()

    private lateinit var player: SimpleExoPlayer
    private lateinit var playerView: PlayerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.taldarel.R.layout.activity_video_player)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Starts true so the first tap on the player hides the bars.
        mVisible = true
        findViewById<PlayerView>(R.id.video_player_view).setOnClickListener { toggle() }

        // Without an "item" extra nothing is prepared and the player stays empty. newIntent adds
        // no extra, so callers must put it.
        item = intent.getParcelableExtra("item")

        // Hide the system bars.
        val decorView = window?.decorView
        // Bars go at once here. The delayed hide at 100 ms then hides the action bar, and about
        // 300 ms later applies the full immersive flags.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        player = SimpleExoPlayer.Builder(this).build()
        playerView = findViewById<PlayerView>(R.id.video_player_view)
        playerView.player = player
        // Produces DataSource instances through which media data is loaded.
        item?.let {

            val userAgent = Util.getUserAgent(this, "PTD")
            // The attachment url is read as one progressive stream through the default data
            // source, which reads both network and local uris.
            val vidSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, userAgent)).createMediaSource(Uri.parse(it.url))
            player.prepare(vidSource)
            // Playback starts as soon as enough is buffered, with no tap needed.
            player.playWhenReady = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {

        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        delayedHide(100)
    }

    override fun onStop() {
        super.onStop()
        // The player is stopped here but kept, and it is released only in onDestroy.
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing touches the player after release.
        player.release()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including Up, stops playback and leaves the screen.
        player.stop()
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun toggle() {
        if (mVisible) {
            hide()
        } else {
            show()
        }
    }

    private fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        mVisible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable)
        // Cancelling a pending show means the last of hide() and show() decides the final state.
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    @SuppressLint("InlinedApi")
    private fun show() {
        // Show the system bar
        findViewById<PlayerView>(R.id.video_player_view).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        mVisible = true

        // Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable)
        // Cancelling a pending hide keeps a queued immersive flag change from undoing this show.
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private fun delayedHide(delayMillis: Int) {
        // Removing first keeps at most one pending hide, so each call restarts the delay.
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, delayMillis.toLong())
    }

    private val mHidePart2Runnable = Runnable {

        // Delayed removal of status and navigation bar

        // Note that some of these constants are new as of API 16 (Jelly Bean)
        // and API 19 (KitKat). It is safe to use them, as they are inlined
        // at compile-time and do nothing on earlier devices.
        findViewById<PlayerView>(R.id.video_player_view).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    // The layout flags keep the video laid out the same whether the bars show or
                    // not.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
    private val mShowPart2Runnable = Runnable {

        // Delayed display of UI elements
        supportActionBar?.show()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Without an item the title is set to null.
        toolbar.title = item?.name
    }
    private val mHideRunnable = Runnable { hide() }

    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * system UI. This is to prevent the jarring behavior of controls going away
     * while interacting with activity UI.
     */
    private val mDelayHideTouchListener = View.OnTouchListener { _, _ ->
        if (AUTO_HIDE) {
            // Each touch pushes the hide back 3000 ms, so controls stay up while in use.
            delayedHide(AUTO_HIDE_DELAY_MILLIS)
        }
        false
    }

    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [.AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private val AUTO_HIDE = true

        /**
         * If [.AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Some older devices needs a small delay between UI widget updates
         * and a change of the status and navigation bar.
         */
        private val UI_ANIMATION_DELAY = 300

        fun newIntent(context: Context): Intent {

            return Intent(context, VideoPlayerActivity::class.java)
        }
    }
}
