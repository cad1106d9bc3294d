package taldarel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.taldarel.R
import com.google.gson.JsonParser
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import taldarel.server.PtdServer

/** Serves a copy of the seed changed by [change] on the stand-in's port; the shared seed stays as it is. */
fun ServerTest.serveChangedSeed(change: (JsonObject) -> Unit) {
    val seed = JsonParser.parseString(File("stubs/ptd-server-data.json").readText()).asJsonObject.also(change)
    val copy = File.createTempFile("ptd-server-data", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
    val port = URI(server.url).port
    server.stop()
    server = PtdServer(copy, port, ServerTest.ably).start()
}

/** The seed's user with [id]. */
fun JsonObject.user(id: Int): JsonObject = getAsJsonArray("users").map { it.asJsonObject }.single { it["id"].asInt == id }

/** Serves the seed with one more event, [title], in client 1's schedule two days ahead; answers its time (epoch millis). */
fun ServerTest.serveFutureEvent(title: String): Long {
    val format = SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH)
    val date = format.format(System.currentTimeMillis() + 2 * 24 * 3600_000L)
    serveChangedSeed { seed ->
        seed.user(1)["data"].asJsonObject["schedule"].asJsonObject["events"].asJsonArray.add(JsonParser.parseString(
            """{"id": 20, "date": "$date", "checked_in_as": "missed", "note": "", "title": "$title", "type": "Client Event", "sub_type": "", "linked_item": null}"""))
    }
    return format.parse(date)!!.time
}

/** The fragment of type [T] that [activity] shows, once its view is up. */
inline fun <reified T : Fragment> ServerTest.shown(activity: FragmentActivity): T {
    waitFor { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
    return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/** The Intent [activity] fired to start [type], once it has (other starts, such as the exact-alarm settings, pass by). */
fun ServerTest.started(activity: Activity, type: Class<out Activity>): Intent {
    val fired = mutableListOf<Intent>()
    waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(fired).any { it.component?.className == type.name } }
    return fired.first { it.component?.className == type.name }
}

/** On the client choice [screen]: once the trainer's two clients are listed, searches for [term] and picks the one result. */
fun ServerTest.searchAndPickClient(screen: View, term: String) {
    waitFor { screen.findViewById<RecyclerView>(R.id.clientsListView).childCount == 2 }
    val search = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search_dark).actionView as SearchView
    search.isIconified = false
    search.setQuery(term, false)
    val results = screen.findViewById<RecyclerView>(R.id.resultsList)
    waitFor { results.childCount == 1 }
    results.getChildAt(0).performClick()
}
