package taldarel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.taldarel.R
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import taldarel.server.PtdServer
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.VideoRecordFragment
import taldarel.shared.ui.VideoRecordFragment.ViewState

/** Serves a copy of the seed changed by [change] on the stand-in's port; the shared seed stays as it is. */
fun ServerTest.serveChangedSeed(change: (JsonObject) -> Unit) {
    // The path is relative to the working directory, so tests run from the project root.
    val seed = JsonParser.parseString(File("stubs/ptd-server-data.json").readText()).asJsonObject.also(change)
    val copy = File.createTempFile("ptd-server-data", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    // The port is kept because the app's API client keeps the base URL it was built with.
    val port = URI(server.url).port
    // Stopped first so the new server can bind the same port.
    server.stop()
    server = PtdServer(copy, port, ServerTest.ably).start()
}

/** The seed's user with [id]. */
fun JsonObject.user(id: Int): JsonObject = getAsJsonArray("users").map { it.asJsonObject }.single { it["id"].asInt == id }

/** Serves the seed with one more event, [title], in client 1's schedule two days ahead; answers its time (epoch millis). */
fun ServerTest.serveFutureEvent(title: String): Long {
    // Locale.ENGLISH keeps day and month names the same on any device locale.
    val format = SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH)
    // Two days are 2 × 24 × 3,600,000 = 172,800,000 ms.
    val date = format.format(System.currentTimeMillis() + 2 * 24 * 3600_000L)
    serveChangedSeed { seed ->
        seed.user(1)["data"].asJsonObject["schedule"].asJsonObject["events"].asJsonArray.add(JsonParser.parseString(
            """{"id": 20, "date": "$date", "checked_in_as": "missed", "note": "", "title": "$title", "type": "Client Event", "sub_type": "", "linked_item": null}"""))
    }
    // Parsed back from the text, so the millis the format does not carry are dropped: 12:00:00.750
    // comes back as 12:00:00.000.
    return format.parse(date)!!.time
}

/** The Intent [activity] fired to start [type], once it has (other starts, such as the exact-alarm settings, pass by). */
fun ServerTest.started(activity: Activity, type: Class<out Activity>): Intent {
    val fired = mutableListOf<Intent>()
    // Each pass drains every queued start into fired, so none is lost before the wanted one
    // arrives.
    waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(fired).any { it.component?.className == type.name } }
    return fired.first { it.component?.className == type.name }
}

/** On the client choice [screen]: once the trainer's two clients are listed, searches for [term] and picks the one result. */
fun ServerTest.searchAndPickClient(screen: View, term: String) {
    // Searching starts only once both clients are listed.
    waitFor { screen.findViewById<RecyclerView>(R.id.clientsListView).childCount == 2 }
    val search = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search_dark).actionView as SearchView
    // Expanded first, as a user's tap would; false in setQuery filters without submitting.
    search.isIconified = false
    search.setQuery(term, false)
    val results = screen.findViewById<RecyclerView>(R.id.resultsList)
    // The term must match exactly one client.
    waitFor { results.childCount == 1 }
    results.getChildAt(0).performClick()
}

/** Runs the main looper until the error dialog of [type] shows. */
fun ServerTest.errorShown(type: ErrorType) = waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == type.label }

/** Once the loading error shows, the visibility of [view] as the screen then draws it. */
fun ServerTest.afterLoadingError(view: () -> View): Int {
    errorShown(ErrorType.Loading)
    // 100 ms more of the looper, so the returned visibility is what the screen draws after the
    // error.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return view().visibility
}

/** Taps the back arrow of the view's toolbar. */
fun View.back() = findViewById<Toolbar>(R.id.toolbar).let { bar -> (0 until bar.childCount).map(bar::getChildAt).single { it is ImageButton }.performClick() }

/** A back camera, and the permissions to record from it. */
fun addCamera() {
    val application = RuntimeEnvironment.getApplication()
    // Both permissions are granted up front, so the recorder finds them already held.
    shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    shadowOf(application.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", camera)
}

/** Records a video in [recorder] as a user does (the preview comes up, record, stop), then presses upload. */
fun ServerTest.recordAndUpload(recorder: VideoRecordFragment) {
    // the preview's surface comes up once the camera view shows
    recorder.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 480, 640)
    shadowOf(Looper.getMainLooper()).idle() // the camera opens
    recorder.recordButton.performClick()
    // The button's stop label shows that recording has started.
    waitFor { recorder.recordButton.text == recorder.getString(R.string.video_stop) }
    recorder.recordButton.performClick()
    // Stopping moves the recorder to Reviewing, the state upload is pressed in.
    assertEquals(ViewState.Reviewing, recorder.viewState)
    // Robolectric's MediaRecorder writes no file
    File(recorder.nextVideoAbsolutePath!!).writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112))
    recorder.uploadButton.performClick()
}
