/*
 * Persists the signed-in user's cached profiles and app settings in the default shared
 * preferences, and every getter reads storage or the token afresh. Profile objects are saved as
 * Gson JSON strings under private string properties. The public typed properties wrap these and
 * send a local broadcast on every set. The client and trainer ids come from the stored login token
 * when its user type matches, and from the cached profiles otherwise. identifiers needs both ids.
 * Most setting changes notify listeners through LocalBroadcastManager intents named for the
 * change.
 */
package taldarel.store

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import taldarel.App
import taldarel.model.ScheduleEvent
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.model.UserIdentifiers
import taldarel.model.UserType

class UserPreferences {

    /**
     * Keys in the app's default preferences file, which JWTToken's ptd.jwt entry also uses;
     * renaming a key leaves values already saved under the old name unread.
     */
    private val KEY_USER_PROFILE = "ptd.user"
    private val KEY_TRAINER_PROFILE = "ptd.trainer"
    private val KEY_TRAINER_CLIENT = "ptd.trainer.client"
    private val KEY_SCHEDULE_EVENTS = "ptd.settings.events"
    private val KEY_SCHEDULE_EVENT_TIME = "ptd.settings.event.time"
    private val KEY_SCHEDULE_EVENT_PERMISSION = "ptd.settings.event.permission"
    private val KEY_SCHEDULE_EVENT_REMINDERS = "ptd.settings.event.reminders"
    private val KEY_RESULTS_LEFT_AXIS = "ptd.settings.results.left"
    private val KEY_RESULTS_RIGHT_AXIS = "ptd.settings.results.right"
    private val KEY_RESULTS_FILTER = "ptd.settings.results.filter"
    private val KEY_DISPLAY_APP_RATING_PROMPT = "displayAppRatingPrompt"

    /**
     * For a client login this is the token's own user id. For any other type, including a missing
     * token, it is the client_id of the user a trainer is viewing as, or null if none is stored.
     */
    var client: Int? = null
        get() {
            val token = JWTToken(App.appContext)
            return if (token.userType == UserType.client) {
                token.userId
            }
            else {
                trainerViewingAsClient?.client_id
            }
        }

    /**
     * Mirrors client: a trainer login uses the token's id, and anything else falls back to the
     * selected trainer's trainer_id.
     */
    var trainerId: Int? = null
        get() {
            val token = JWTToken(App.appContext)
            return if (token.userType == UserType.trainer) {
                token.userId
            }
            else {
                selectedTrainer?.trainer_id
            }
        }


    /**
     * Looked up on each access rather than stored. When it is null, getters fall back to their
     * defaults and setters write nothing.
     */
    private val sharedPreferences: SharedPreferences?
        @SuppressLint("CommitPrefEdits")
        get() = PreferenceManager.getDefaultSharedPreferences(App.appContext)

    /**
     * Both ids must resolve; otherwise a forceLogout broadcast is sent before null is returned, so
     * merely reading this property has a side effect for any receiver of that intent. The !! calls
     * evaluate trainerId and client again, rereading the token and preferences.
     */
    val identifiers: UserIdentifiers?
        get() {
            return if (trainerId != null && client != null) {
                UserIdentifiers(trainerId!!, client!!)
            }
            else {
                LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("forceLogout"));
                null
            }
        }

    /**
     * Deserializes the stored JSON on each read, so every read returns a new User. Changes persist
     * only by assigning it back, which also broadcasts userProfileUpdated.
     */
    var currentUser: User?
        get() {
            if (user == null) {
                return null
            }
            return Gson().fromJson(user, User::class.java)
        }
        set(value) {
            // Assigning null stores the text null rather than removing the key. Gson parses that
            // text back to null, so the getter still returns null.
            user = Gson().toJson(value)
            LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("userProfileUpdated"))
        }

    /**
     * Same JSON round trip as currentUser but under the trainer key, and it sends the same
     * userProfileUpdated intent.
     */
    var selectedTrainer: Trainer?
        get() {
            if (trainer == null) {
                return null
            }
            return Gson().fromJson(trainer, Trainer::class.java)
        }
        set(value) {
            trainer = Gson().toJson(value)
            LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("userProfileUpdated"))
        }

    /**
     * Same pattern, but it announces trainerViewingAsClientChanged; client reads this user's
     * client_id whenever the token is not a client's.
     */
    var trainerViewingAsClient: User?
        get() {
            if (trainerUser == null) {
                return null
            }
            return Gson().fromJson(trainerUser, User::class.java)
        }
        set(value) {
            trainerUser = Gson().toJson(value)
            LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("trainerViewingAsClientChanged"))
        }

    /**
     * Defaults to true when the key is unset or preferences are unavailable; a change broadcasts
     * scheduleNotificationsUpdated.
     */
    var scheduleEvents: Boolean
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getBoolean(KEY_SCHEDULE_EVENTS, true) ?: true
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putBoolean(KEY_SCHEDULE_EVENTS, value).apply()
                LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("scheduleNotificationsUpdated"))
            }
        }

    /**
     * Defaults to 0. A change sends scheduleNotificationsBuffer, a different intent from the other
     * schedule settings.
     */
    var scheduleEventTime: Int
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getInt(KEY_SCHEDULE_EVENT_TIME, 0) ?: 0
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putInt(KEY_SCHEDULE_EVENT_TIME, value).apply()
                LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("scheduleNotificationsBuffer"))
            }
        }

    /**
     * Defaults to false and broadcasts the same scheduleNotificationsUpdated intent as
     * scheduleEvents.
     */
    var scheduleEventsPermission: Boolean
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getBoolean(KEY_SCHEDULE_EVENT_PERMISSION, false) ?: false
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putBoolean(KEY_SCHEDULE_EVENT_PERMISSION, value).apply()
                LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("scheduleNotificationsUpdated"))
            }
        }

    // The schedule's events when reminders were last set: their reminders are cancelled with the next ones
    var scheduleEventReminders: List<ScheduleEvent>
        get() {
            val preferences = this.sharedPreferences
            // An unset key yields an empty list. Parsing into an array keeps the ScheduleEvent
            // element type, which a List class literal would lose to erasure.
            val json = preferences?.getString(KEY_SCHEDULE_EVENT_REMINDERS, null) ?: return listOf()
            return Gson().fromJson(json, Array<ScheduleEvent>::class.java).toList()
        }
        set(value) {
            val preferences = this.sharedPreferences
            // Unlike the schedule settings, this setter sends no broadcast. An empty list is
            // stored as [] and reads back as empty.
            preferences?.edit()?.putString(KEY_SCHEDULE_EVENT_REMINDERS, Gson().toJson(value))?.apply()
        }

    /**
     * The results settings send no broadcast, and their defaults differ: the left axis and the
     * filter start at 0, while the right axis starts at -1.
     */
    var resultsLeftAxis: Int
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getInt(KEY_RESULTS_LEFT_AXIS, 0) ?: 0
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putInt(KEY_RESULTS_LEFT_AXIS, value).apply()
            }
        }

    var resultsRightAxis: Int
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getInt(KEY_RESULTS_RIGHT_AXIS, -1) ?: -1
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putInt(KEY_RESULTS_RIGHT_AXIS, value).apply()
            }
        }

    var resultsFilter: Int
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getInt(KEY_RESULTS_FILTER, 0) ?: 0
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putInt(KEY_RESULTS_FILTER, value).apply()
            }
        }

    /**
     * Defaults to false, so the flag stays off until something sets it true.
     */
    var displayAppRatingPrompt: Boolean
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getBoolean(KEY_DISPLAY_APP_RATING_PROMPT, false) ?: false
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                preferences.edit().putBoolean(KEY_DISPLAY_APP_RATING_PROMPT, value).apply()
            }
        }

    /**
     * Read straight from the stored token on each access, so it is null when no token is stored.
     */
    val userType: UserType?
        get() {
            val jwt = JWTToken(App.appContext)
            return jwt.userType
        }

    /**
     * User stored as a JSON string in shared preferences
     */
    private var user: String?
        get() {
            // Returns null when the key is absent. A stored text null is not null here, so
            // currentUser goes on to parse it.
            val preferences = this.sharedPreferences
            return preferences?.getString(KEY_USER_PROFILE, null)
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                // Nothing is written when preferences are null. A null value removes the key,
                // unlike currentUser = null, which stores the text null.
                preferences.edit().putString(KEY_USER_PROFILE, value).apply()
            }
        }

    /**
     * Trainer stored as a JSON string in shared preferences
     */
    private var trainer: String?
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getString(KEY_TRAINER_PROFILE, null)
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                // A null value removes the key. reset relies on this, since it never assigns
                // selectedTrainer.
                preferences.edit().putString(KEY_TRAINER_PROFILE, value).apply()
            }
        }

    /**
     * Trainer User stored as a JSON string in shared preferences
     */
    private var trainerUser: String?
        get() {
            val preferences = this.sharedPreferences
            return preferences?.getString(KEY_TRAINER_CLIENT, null)
        }
        set(value) {
            val preferences = this.sharedPreferences
            if (preferences != null) {
                // Assigning null removes the key, but trainerViewingAsClient = null writes the
                // text null back here.
                preferences.edit().putString(KEY_TRAINER_CLIENT, value).apply()
            }
        }

    /**
     * The order decides what remains. The three raw keys are removed first, then the typed setters
     * write the text null into the user and trainerUser keys and broadcast userProfileUpdated and
     * trainerViewingAsClientChanged, while the trainer key stays removed. All three typed getters
     * return null afterwards. Settings, reminders and the token are left as they are.
     */
    fun reset() {
        trainer = null
        trainerUser = null
        user = null
        currentUser = null
        trainerViewingAsClient = null
    }

    /**
     * Performs the same write as currentUser's setter but without the userProfileUpdated
     * broadcast, so listeners of that intent are not notified.
     */
    fun updateUser(value: User) {
        user = Gson().toJson(value)
    }

}
