// Stand-in for the PT Distinction server (the app's API, which can't be reached from here): a small HTTP server
// on this machine with in-memory state seeded from stubs/ptd-server-data.json. It checks passwords, issues and
// checks JWTs, stores what is posted and returns what is stored. Run on its own:
//   mvn -q compile exec:java -Dexec.mainClass=taldarel.server.PtdServerKt   (port 8080, the app's api_base_url;
//   it starts the Pushy stand-in too, on 8443, the app's pushy_api_endpoint, and Ably's on 8081, the app's ably_realtime_port)
// It keeps the messages and seen marks the app publishes on a chat's realtime channel through the Ably stand-in, and
// publishes there the update that fills in a media message once its file is uploaded.
package taldarel.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class PtdServer(dataFile: File = File("stubs/ptd-server-data.json"), port: Int = 0, private val ably: AblyServer? = null) {

    private class HttpError(val code: Int, message: String) : Exception(message)

    private class Request(val method: String, val path: List<String>, val query: Map<String, String>, val body: ByteArray, val contentType: String) {
        val form: Map<String, String> get() = parseForm(String(body))
        val json: JsonObject get() = JsonParser.parseString(String(body)).asJsonObject
    }

    // The seed's "{today}" is the day the server starts, so that the dashboard has the day's events whenever it runs
    private val state: JsonObject = JsonParser.parseString(
        dataFile.readText().replace("{today}", SimpleDateFormat("E MMM d yyyy", Locale.ENGLISH).format(java.util.Date()))).asJsonObject
    private val uploads = mutableMapOf<String, ByteArray>()
    private val secret = SecretKeySpec("ptd-stand-in-secret".toByteArray(), "HmacSHA256")
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)

    /** The base URL the app's api_base_url setting is pointed at. */
    val url: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        ably?.onPublish = { _, message -> synchronized(state) { keep(message) } }
    }

    fun start(): PtdServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** A signed JWT for the user, as login issues it, expiring at the given epoch second. */
    fun issueToken(userId: Int, expires: Long = defaultExpiry()): String {
        val user = user(userId)
        val payload = JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("user_id", userId.toString())
                addProperty("type", user["type"].asString)
                addProperty("bundle", user["bundle"].asString)
                addProperty("expires", expires)
            })
        }
        val unsigned = base64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + base64(payload.toString().toByteArray())
        return unsigned + "." + base64(sign(unsigned))
    }

    /** The push token the user's device last registered, if any. */
    fun notificationToken(userId: Int): String? = user(userId)["notification_token"]?.takeUnless { it.isJsonNull }?.asString

    /** The app ratings (rating, feedback, completed, app_version) the app sent, oldest first. */
    fun appRatings(): List<Map<String, String>> =
        list(state, "app_ratings").map { rating -> rating.asJsonObject.entrySet().associate { it.key to it.value.asString } }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val request = Request(
            exchange.requestMethod,
            uri.path.trim('/').split("/").map { URLDecoder.decode(it, "UTF-8") },
            parseForm(uri.rawQuery ?: ""),
            exchange.requestBody.readBytes(),
            exchange.requestHeaders.getFirst("Content-Type") ?: ""
        )
        val (code, body, type) = try {
            if (request.path.first() == "uploads") {
                Triple(200, uploads[request.path[1]] ?: throw HttpError(404, "Not found"), "application/octet-stream")
            } else {
                val result = route(request, exchange.requestHeaders.getFirst("Authorization"))
                Triple(200, Gson().toJson(result ?: JsonObject()).toByteArray(), "application/json")
            }
        } catch (e: HttpError) {
            Triple(e.code, Gson().toJson(mapOf("error" to e.message)).toByteArray(), "application/json")
        } catch (e: RuntimeException) {
            Triple(400, Gson().toJson(mapOf("error" to e.toString())).toByteArray(), "application/json")
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun route(request: Request, authorization: String?): JsonElement? {
        val path = request.path
        val key = request.method + " " + path.joinToString("/")
        when (key) {
            "POST auth/login" -> return login(request.form)
            "POST auth/reset-password" -> {
                if (users().none { it["email"].asString.equals(request.form["email"], true) }) throw HttpError(404, "User not found")
                return null
            }
        }
        val me = authenticate(authorization)
        val myId = me["id"].asInt
        return when {
            key == "POST auth/refresh" -> JsonObject().apply { addProperty("token", issueToken(myId)) }
            key == "GET me" -> me["profile"]
            key == "GET me/trainers" -> JsonArray().apply { ids(me, "trainers").forEach { add(user(it)["trainer"]) } }
            key == "GET me/clients" -> JsonArray().apply { ids(me, "clients").forEach { add(user(it)["profile"]) } }
            key == "POST me/notification-token" -> { me.addProperty("notification_token", request.form["token"]); null }
            key == "POST me/profile-image" -> {
                val url = store(request)
                me["profile"].asJsonObject.addProperty("profile_image", url)
                JsonObject().apply { addProperty("image_url", url) }
            }
            key == "POST me/app-rating" -> { list(state, "app_ratings").add(Gson().toJsonTree(request.form)); null }
            key == "GET messenger/unread" -> JsonObject().apply { addProperty("count", unread(myId)) }
            key == "GET food-diary/suggestions" -> suggestions(request.query["query"].orEmpty())
            key == "GET food-diary/search" -> JsonObject().apply {
                val query = request.query["query"].orEmpty()
                listOf("common", "branded").forEach { kind ->
                    add(kind, JsonArray().apply {
                        state["foods"].asJsonObject[kind].asJsonArray.filter { it.asJsonObject["food_name"].asString.contains(query, true) }.forEach { add(it) }
                    })
                }
            }
            // what the Ably stand-in hands over comes in on its own thread
            path[0] == "messenger" -> synchronized(state) { messenger(request, myId) }
            path[0] == "trainers" && path.size >= 5 && path[2] == "clients" -> client(request, me, path[1].toInt(), path[3].toInt())
            else -> throw HttpError(404, "Not found")
        }
    }

    private fun login(form: Map<String, String>): JsonElement {
        val user = users().firstOrNull { it["email"].asString.equals(form["email"], true) }
        if (user == null || user["password"].asString != form["password"]) throw HttpError(401, "Login failed")
        if (user["bundle"].asString != form["bundle"] || !user["subscription"].asBoolean) throw HttpError(403, "No active subscription")
        return JsonObject().apply { addProperty("token", issueToken(user["id"].asInt)) }
    }

    private fun authenticate(authorization: String?): JsonObject {
        val parts = authorization?.removePrefix("Bearer ")?.split(".")
        if (parts == null || parts.size != 3 || base64(sign(parts[0] + "." + parts[1])) != parts[2]) throw HttpError(401, "Invalid token")
        val data = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject["data"].asJsonObject
        if (data["expires"].asLong < System.currentTimeMillis() / 1000) throw HttpError(401, "Token expired")
        return user(data["user_id"].asString.toInt())
    }

    // Everything under trainers/{trainer}/clients/{client}/: the client's own data, for the client or one of its trainers
    private fun client(request: Request, me: JsonObject, trainerId: Int, clientId: Int): JsonElement? {
        val client = user(clientId)
        val myId = me["id"].asInt
        if (trainerId !in ids(client, "trainers") || (myId != clientId && myId != trainerId)) throw HttpError(403, "Not your client")
        val data = client["data"].asJsonObject
        val path = request.path.drop(4)
        val key = request.method + " " + path.joinToString("/")
        return when {
            key == "GET schedule" -> data["schedule"]
            key == "POST schedule" -> {
                val events = data["schedule"].asJsonObject["events"].asJsonArray
                val form = request.form
                events.add(JsonObject().apply {
                    addProperty("id", events.maxOfOrNull { it.asJsonObject["id"].asInt + 1 } ?: 1)
                    addProperty("date", form["date"]); addProperty("title", form["title"]); addProperty("note", form["note"])
                    addProperty("checked_in_as", "missed"); addProperty("type", "Client Event"); addProperty("sub_type", "")
                })
                null
            }
            key == "GET dashboard" -> dashboard(client, trainerId)
            key.startsWith("POST schedule/") && path.size == 3 -> {
                val event = find(data["schedule"].asJsonObject["events"].asJsonArray, "id", path[1])
                when (path[2]) {
                    "checkin" -> event.addProperty("checked_in_as", request.form["checked_in_as"])
                    "move" -> event.addProperty("date", request.form["date"].also { dateTime(it!!) })
                    else -> throw HttpError(404, "Not found")
                }
                null
            }
            key.startsWith("DELETE schedule/") -> {
                val events = data["schedule"].asJsonObject["events"].asJsonArray
                val event = find(events, "id", path[1])
                if (event["type"].asString != "Client Event") throw HttpError(403, "Only your own events can be deleted")
                events.remove(event)
                null
            }
            key == "GET assessments" -> JsonArray().apply {
                data["schedule"].asJsonObject["events"].asJsonArray.map { it.asJsonObject }
                    .filter { it["type"].asString == "Assessment" }.forEach { add(it["linked_item"].asJsonObject["data"]) }
            }
            key.startsWith("GET schedule/") -> find(data["schedule"].asJsonObject["events"].asJsonArray, "id", path[1])
            key == "GET programs" -> JsonArray().apply { list(data, "programs").forEach { add(programListItem(it.asJsonObject)) } }
            key.startsWith("GET programs/") -> find(list(data, "programs"), "id", path[1])
            path[0] == "exercises" -> exerciseResults(request, data, path[1].toInt(), path[2])
            key == "GET forms" -> data["forms"]
            key == "GET habits" -> data["habits"]
            key.startsWith("POST habits/events/") -> {
                val event = list(data, "habits").flatMap { it.asJsonObject["scheduled_events"].asJsonArray }.map { it.asJsonObject }
                    .firstOrNull { it["id"].asString == path[2] } ?: throw HttpError(404, "No such event")
                event.addProperty("checked_in_as", request.query["checked_in_as"])
                JsonObject().apply { addProperty("status", true) }
            }
            key == "GET results-tracking" -> JsonObject().apply { add("items", list(data, "results_tracking")) }
            key == "GET adherence-chart" -> data.getAsJsonObject("adherence_chart")?.get(request.query["date"]) ?: JsonObject().apply {
                listOf("meal1", "meal2", "meal3", "meal4", "meal5", "meal6", "drink").forEach { addProperty(it, "na") }
                addProperty("date", request.query["date"])
            }
            key == "POST adherence-chart" -> {
                val chart = request.json
                (data.getAsJsonObject("adherence_chart") ?: JsonObject().also { data.add("adherence_chart", it) }).add(chart["date"].asString, chart)
                JsonObject().apply { addProperty("status", true) }
            }
            path[0] == "results-tracking" -> {
                val item = find(list(data, "results_tracking"), "id", path[1])
                if (path.size == 2) item else results(request, item, item)
            }
            key == "GET coaching" -> data["coaching"]
            path[0] == "assessments" -> {
                val videos = data.getAsJsonObject("assessment_videos")
                val id = path[1] + "/" + path[3]
                if (request.method == "POST") {
                    videos.add(id, JsonObject().apply { addProperty("processing", false); addProperty("url", store(request)) })
                    null
                } else {
                    videos[id] ?: JsonObject().apply { addProperty("processing", false); addProperty("url", "") }
                }
            }
            key == "GET food-diary" -> week(data["food_diary"].asJsonObject, request.query["date"])
            key == "GET food-diary/myfitnesspal" -> data["myfitnesspal"]
            key == "POST food-diary/drinks" -> {
                val drinks = data["food_diary"].asJsonObject["drinks"].asJsonArray
                val drink = request.json
                drinks.remove(drinks.firstOrNull { it.asJsonObject["date"] == drink["date"] })
                drinks.add(drink)
                null
            }
            key == "POST food-diary/meals" -> {
                val meals = data["food_diary"].asJsonObject["diary"].asJsonArray
                meals.add(request.json.apply { addProperty("id", meals.maxOfOrNull { it.asJsonObject["id"].asInt + 1 } ?: 1) })
                null
            }
            key.startsWith("PUT food-diary/meals/") || key.startsWith("DELETE food-diary/meals/") -> {
                val meals = data["food_diary"].asJsonObject["diary"].asJsonArray
                val index = meals.indexOf(find(meals, "id", path[2]))
                if (request.method == "PUT") meals.set(index, request.json) else meals.remove(index)
                null
            }
            key == "GET progress-photos" -> data["progress_photos"]
            key == "POST progress-photos" -> {
                val photos = list(data, "progress_photos")
                val url = store(request)
                photos.add(JsonObject().apply {
                    addProperty("id", photos.maxOfOrNull { it.asJsonObject["id"].asInt + 1 } ?: 1)
                    addProperty("photo_url", url); addProperty("original_url", url)
                    addProperty("text", request.query["caption"]); addProperty("date", request.query["date"])
                    addProperty("uploaded", System.currentTimeMillis() / 1000)
                })
                null
            }
            key.startsWith("DELETE progress-photos/") -> {
                val photos = list(data, "progress_photos")
                photos.remove(find(photos, "id", path[1]))
                null
            }
            else -> throw HttpError(404, "Not found")
        }
    }

    // Today's events, the whole schedule, the unread count, the trainer's bio and how much of the schedule is done
    private fun dashboard(client: JsonObject, trainerId: Int): JsonObject {
        val schedule = client["data"].asJsonObject["schedule"].asJsonObject
        val events = schedule["events"].asJsonArray.map { it.asJsonObject }
        val day = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val now = java.util.Date()
        val past = events.filter { dateTime(it["date"].asString).before(now) }
        return JsonObject().apply {
            add("today", JsonArray().apply { events.filter { day.format(dateTime(it["date"].asString)) == day.format(now) }.forEach { add(it) } })
            add("user_can_move_events", schedule["user_can_move_events"])
            add("events", schedule["events"])
            addProperty("unread_message_count", unread(client["id"].asInt))
            add("user_profile", client["profile"])
            addProperty("about_trainer", user(trainerId)["trainer"]?.asJsonObject?.get("about")?.asString ?: "")
            add("completion_widgets", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("title", "Schedule")
                    addProperty("complete", events.count { it["checked_in_as"].asString != "missed" })
                    addProperty("missed", past.count { it["checked_in_as"].asString == "missed" })
                    addProperty("upcoming", events.size - past.size)
                })
            })
        }
    }

    // Messages in the user's channels that the user has not seen
    private fun unread(userId: Int): Int = list(state, "channels").map { it.asJsonObject }.filter { userId in ids(it, "members") }
        .sumOf { channel -> channel["messages"].asJsonArray.count { userId !in ids(it.asJsonObject, "seenBy") } }

    private fun programListItem(program: JsonObject) = JsonObject().apply {
        listOf("id", "name", "first_live_date", "instructions").forEach { add(it, program[it]) }
        val workouts = program["workouts"].asJsonArray
        addProperty("number_of_workouts", workouts.size())
        add("workouts", JsonArray().apply {
            workouts.forEach { w ->
                add(JsonObject().apply {
                    add("id", w.asJsonObject["id"]); add("number", w.asJsonObject["workout_number"]); add("title", w.asJsonObject["title"])
                })
            }
        })
    }

    // An exercise's results live in its program's results, keyed by exercise_id; the app names the exercise by detail_id
    private fun exerciseResults(request: Request, data: JsonObject, detailId: Int, action: String): JsonElement? {
        for (program in list(data, "programs")) {
            val exercise = program.asJsonObject["workouts"].asJsonArray
                .flatMap { it.asJsonObject["sections"].asJsonArray }
                .flatMap { it.asJsonObject["exercises"].asJsonArray }
                .map { it.asJsonObject }
                .firstOrNull { it["detail_id"].asInt == detailId } ?: continue
            val result = program.asJsonObject["results"].asJsonObject[exercise["exercise_id"].asString]?.asJsonObject
                ?: throw HttpError(404, "No results for this exercise")
            if (action == "video") {
                result.addProperty("form_video_url", store(request))
                return null
            }
            val item = JsonObject().apply {
                addProperty("id", detailId.toString()); add("name", exercise["name"]); addProperty("preset_id", "")
                result.entrySet().forEach { add(it.key, it.value) }
            }
            return results(request, result, item)
        }
        throw HttpError(404, "No such exercise")
    }

    // A record of results (ResultRecord) is added, edited or deleted in records_by_day; answers ResultTrackingPostResult
    private fun results(request: Request, results: JsonObject, item: JsonObject): JsonElement? {
        if (!results.has("records_by_day") || results["records_by_day"].isJsonNull) results.add("records_by_day", JsonArray())
        val days = results["records_by_day"].asJsonArray
        if (request.method == "DELETE") {
            val day = find(days, "date", request.query["date"] ?: "")
            val sets = day["sets"].asJsonArray
            sets.remove(find(sets, "set_number", request.query["set_number"] ?: ""))
            if (sets.size() == 0) days.remove(day)
            return null
        }
        val record = request.json
        val date = record["date"].asString
        val dayDate = runCatching { SimpleDateFormat("E d MMM yy", Locale.ENGLISH).format(dateTime(date)) }.getOrDefault(date)
        val day = days.map { it.asJsonObject }.firstOrNull { it["date"].asString == dayDate }
            ?: JsonObject().apply { addProperty("date", dayDate); add("sets", JsonArray()) }.also { days.add(it) }
        val sets = day["sets"].asJsonArray
        if (request.method == "PUT") {
            sets.remove(find(sets, "set_number", record["set_number"].asString))
        } else {
            record.addProperty("set_number", sets.maxOfOrNull { it.asJsonObject["set_number"].asInt + 1 } ?: 1)
        }
        sets.add(JsonObject().apply {
            add("set_number", record["set_number"]); add("note", record["note"]); add("note_id", record["note_id"] ?: JsonNull.INSTANCE)
            add("records", record["records"])
        })
        results.add("latest_record", record)
        item.add("latest_record", record)
        return JsonObject().apply { addProperty("status", true); add("saved", record); add("item", item) }
    }

    // The foods a meal's description names, one per comma, line or "and", each with a leading amount or one
    private fun suggestions(text: String) = JsonArray().apply {
        text.split(Regex(",|\\n| and ")).map { it.trim() }.filter { it.isNotEmpty() }.forEach { part ->
            val amount = Regex("^(\\d+(?:\\.\\d+)?)\\s+(.+)").find(part)
            add(JsonObject().apply {
                addProperty("food_name", amount?.groupValues?.get(2) ?: part)
                addProperty("quantity", amount?.groupValues?.get(1)?.toDouble() ?: 1.0)
            })
        }
    }

    // The week (Monday to Sunday) of the diary that holds the given day
    private fun week(diary: JsonObject, date: String?): JsonObject {
        val format = SimpleDateFormat("E d MMM yy", Locale.ENGLISH)
        val calendar = Calendar.getInstance().apply {
            time = format.parse(date ?: throw HttpError(400, "date is required"))
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        val days = (0 until 7).map { format.format(calendar.time).also { calendar.add(Calendar.DATE, 1) } }
        val inWeek = { e: JsonElement, field: String -> e.asJsonObject[field].asString in days }
        return JsonObject().apply {
            add("using_mfp", diary["using_mfp"])
            add("diary", JsonArray().apply { diary["diary"].asJsonArray.filter { inWeek(it, "date_string") }.forEach { add(it) } })
            add("drinks", JsonArray().apply { diary["drinks"].asJsonArray.filter { inWeek(it, "date") }.forEach { add(it) } })
            listOf("total_macros", "calories").forEach { field ->
                add(field, JsonObject().apply { diary[field].asJsonObject.entrySet().filter { it.key in days }.forEach { add(it.key, it.value) } })
            }
        }
    }

    private fun messenger(request: Request, myId: Int): JsonElement? {
        val channels = list(state, "channels").map { it.asJsonObject }.filter { myId in ids(it, "members") }
        val path = request.path
        if (path.size == 2 && request.method == "GET") {
            return JsonObject().apply { add("channels", JsonArray().apply { channels.forEach { add(channelSummary(it, myId)) } }) }
        }
        val channel = channels.firstOrNull { it["channel"].asJsonObject["channel_id"].asString == path[2] } ?: throw HttpError(404, "No such channel")
        val messages = channel["messages"].asJsonArray
        return when (request.method + " " + path[3]) {
            "GET history" -> JsonObject().apply { add("messages", messages.deepCopy()) }
            "POST media" -> {
                // The upload completes the placeholder message the app posted under the key gid
                val parts = multipart(request)
                val gid = String(parts.getValue("gid").second)
                val url = store(request)
                val kept = messages.map { it.asJsonObject }.firstOrNull { it["key"].asString == gid }
                val message = kept
                    ?: JsonObject().apply {
                        addProperty("key", gid); addProperty("channel", path[2]); addProperty("senderId", myId)
                        addProperty("senderName", fullName(myId))
                        addProperty("date", (System.currentTimeMillis() / 1000).toString())
                        add("seenBy", JsonArray().apply { add(myId) })
                    }.also { messages.add(it) }
                val type = String(parts["mime_type"]?.second ?: ByteArray(0))
                message.addProperty(if (type.startsWith("video")) "videoURL" else if (type.startsWith("audio")) "audio_url" else "photoURL", url)
                // the update follows the placeholder on the chat's realtime channel: now, or once it comes through (keep)
                if (kept != null) publishUpdate(channel, message)
                null
            }
            else -> throw HttpError(404, "Not found")
        }
    }

    // A chat as the user's list shows it: a one-to-one chat named after the other member, its last message and the keys the user has not seen
    private fun channelSummary(channel: JsonObject, myId: Int) = channel["channel"].asJsonObject.deepCopy().apply {
        val messages = channel["messages"].asJsonArray.map { it.asJsonObject }
        if (!has("name")) addProperty("name", ids(channel, "members").filter { it != myId }.joinToString { fullName(it) })
        messages.maxByOrNull { it["date"].asLong }?.let {
            addProperty("last_message_time", it["date"].asString)
            addProperty("last_message_text", it["text"]?.asString ?: "")
        }
        add("unread_message_keys", JsonArray().apply { messages.filter { myId !in ids(it, "seenBy") }.forEach { add(it["key"]) } })
    }

    // The realtime channel the app's chats join (AblyManager): a group's own id, or one for the pair of members
    private fun realtimeChannel(channel: JsonObject): String {
        val id = channel["channel"].asJsonObject["channel_id"].asString
        return if (id.startsWith("g")) id else ids(channel, "members").map { it.toString() }.sorted().joinToString("-", "p2p:")
    }

    // Keeps what the app publishes on a chat's realtime channel: a new message, or a member's seen mark
    private fun keep(published: JsonObject) {
        val data = JsonParser.parseString(published["data"].asString).asJsonObject
        val channel = list(state, "channels").map { it.asJsonObject }.firstOrNull { it["channel"].asJsonObject["channel_id"].asString == data["channel"].asString } ?: return
        val messages = channel["messages"].asJsonArray
        val stored = messages.map { it.asJsonObject }.firstOrNull { it["key"].asString == data["key"].asString }
        when (published["name"].asString) {
            "new" -> if (stored == null) messages.add(data) else publishUpdate(channel, stored)
            "seen" -> if (stored != null && data["seenBy"].asInt !in ids(stored, "seenBy")) list(stored, "seenBy").add(data["seenBy"])
        }
    }

    // Fills in a media message in the chats that show its placeholder
    private fun publishUpdate(channel: JsonObject, message: JsonObject) =
        ably?.publish(realtimeChannel(channel), "update", message.deepCopy().apply { addProperty("action", "update") }.toString())

    private fun fullName(userId: Int) = user(userId)["profile"].asJsonObject.let { it["first_name"].asString + " " + it["last_name"].asString }

    // Stores the request's file part and answers the URL it is served back under
    private fun store(request: Request): String {
        val (filename, bytes) = multipart(request).values.firstOrNull { it.first != null } ?: throw HttpError(400, "No file")
        val name = "${uploads.size + 1}-$filename"
        uploads[name] = bytes
        return url + "uploads/" + name
    }

    // Parts of a multipart/form-data body: name to (filename, bytes)
    private fun multipart(request: Request): Map<String, Pair<String?, ByteArray>> {
        val boundary = ("--" + request.contentType.substringAfter("boundary=", "").trim('"')).toByteArray()
        if (boundary.size <= 2) throw HttpError(400, "Not multipart")
        val body = request.body
        val parts = mutableMapOf<String, Pair<String?, ByteArray>>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headerStart = start + boundary.size + 2
            val end = indexOf(body, boundary, headerStart)
            if (end < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val headers = String(body, headerStart, headerEnd - headerStart)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) parts[name] = filename to body.copyOfRange(headerEnd + 4, end - 2)
            start = end
        }
        return parts
    }

    private fun users(): List<JsonObject> = list(state, "users").map { it.asJsonObject }

    private fun user(id: Int): JsonObject = users().firstOrNull { it["id"].asInt == id } ?: throw HttpError(404, "No such user")

    private fun defaultExpiry(): Long = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.timeInMillis / 1000

    private fun sign(text: String): ByteArray = Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal(text.toByteArray())

    private companion object {
        fun base64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

        fun list(owner: JsonObject, name: String): JsonArray = owner.getAsJsonArray(name) ?: JsonArray().also { owner.add(name, it) }

        fun ids(owner: JsonObject, name: String): List<Int> = list(owner, name).map { it.asInt }

        fun find(array: JsonArray, field: String, value: String): JsonObject =
            array.map { it.asJsonObject }.firstOrNull { it[field].asString == value } ?: throw HttpError(404, "Not found")

        fun dateTime(text: String) = SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).parse(text)

        fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }
    }
}

fun main(args: Array<String>) {
    val ably = AblyServer(port = 8081).start()
    val server = PtdServer(port = args.firstOrNull()?.toInt() ?: 8080, ably = ably).start()
    println("PT Distinction stand-in server at ${server.url}")
    println("Pushy stand-in at ${PushyServer(port = 8443).start().url}")
    println("Ably stand-in at ws://localhost:${ably.port}")
}
