/*
 * Holds the dashboard's state as LiveData for the layout and list, loads it from PtdAPI with the
 * trainer and client IDs in UserPreferences, and sends check-ins, moves and deletes. Navigation is
 * injected as function properties that the fragment's buttons call. The three event writes share
 * eventCallback, which clears the event's saving flag and re-emits the event list so the rows
 * redraw.
 */
package taldarel.application.dashboard

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.CheckInState
import taldarel.model.Dashboard
import taldarel.model.DashboardProgress
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.serverDateTime
import taldarel.store.UserPreferences
import java.util.Date

class DashboardViewModel(
    var showMessenger: () -> Unit,
    var showSettings: (Boolean) -> Unit,
    var showTrainerProfile: (String) -> Unit,
    var showWorkout: (Workout, ScheduleEvent) -> Unit,
    var showAssessment: (Assessment) -> Unit,
    var showForm: (AdminForm) -> Unit,
    var showAttachment: (Attachment) -> Unit,
    var showClientSelect: () -> Unit,
    var exitTrainerViewingAsClient: () -> Unit,
    var didSelectLogout: () -> Unit
) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * Works once per fetch: when true, the next fetch shows the interlude, and either the response
     * or the failure hides it and resets this to false.
     */
    var displayClientSwitchInterlude = false
    /**
     * The visibility LiveData hold View.VISIBLE or View.GONE so the layout can bind them straight
     * to visibility.
     */
    val loading = MutableLiveData<Int>()
    val displayInterlude = MutableLiveData<Int>()
    val displayNoEvents = MutableLiveData<Int>()
    val displayTrainerViewingAsClient = MutableLiveData<Int>()
    val unreadMessageCount = MutableLiveData<Int>()
    val userName = MutableLiveData<String>()
    val aboutTrainer = MutableLiveData<String>()

    private val _events = MutableLiveData<List<ScheduleEvent>>()
    /**
     * Read-only views of private mutable LiveData that only this class writes.
     */
    val events: LiveData<List<ScheduleEvent>> get() = _events
    private val _canMoveEvents = MutableLiveData<Boolean>()
    val canMoveEvents: LiveData<Boolean> get() = _canMoveEvents
    private val _widgets = MutableLiveData<List<DashboardProgress>>()
    val widgets: LiveData<List<DashboardProgress>> get() = _widgets

    /**
     * Starting values before any fetch; userName and aboutTrainer stay null until a successful
     * load.
     */
    init {
        loading.value = View.GONE
        displayInterlude.value = View.GONE
        displayNoEvents.value = View.GONE
        unreadMessageCount.value = 0
    }

    fun fetchDashboard(complete: (Result<Boolean>) -> Unit) {
        // Without stored IDs the fetch fails at once, before the loading state is touched.
        val ids = UserPreferences().identifiers ?: return complete(Result.failure(Exception("Missing user prefs")))
        loading.value = View.VISIBLE
        displayTrainerViewingAsClient.value = if (UserPreferences().trainerViewingAsClient != null) View.VISIBLE else View.GONE
        if (displayClientSwitchInterlude) {
            displayInterlude.value = View.VISIBLE
        }
        // Retrofit delivers these callbacks on the Android main thread, which allows the LiveData
        // value assignments inside them.
        api.getDashboard(ids.trainer, ids.client).enqueue(object : Callback<Dashboard> {
            override fun onResponse(call: Call<Dashboard>, response: Response<Dashboard>) {
                loading.value = View.GONE
                displayClientSwitchInterlude = false
                displayInterlude.value = View.GONE
                val dashboard = response.body()
                // Success needs both a 2xx status and a parsed body; anything else fails with the
                // HTTP status message.
                if (response.isSuccessful && dashboard != null) {
                    setDashboard(dashboard)
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<Dashboard>, t: Throwable) {
                loading.value = View.GONE
                displayClientSwitchInterlude = false
                displayInterlude.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    private fun setDashboard(dashboard: Dashboard) {
        _events.value = dashboard.today
        _canMoveEvents.value = dashboard.user_can_move_events
        _widgets.value = dashboard.completion_widgets
        // An empty today list shows the no-events view.
        displayNoEvents.value = if (dashboard.today.isEmpty()) View.VISIBLE else View.GONE
        unreadMessageCount.value = dashboard.unread_message_count
        userName.value = dashboard.user_profile.fullname
        aboutTrainer.value = dashboard.about_trainer
    }

    fun selectTrainerProfile() {
        // Passes an empty string when the dashboard has not loaded.
        showTrainerProfile(aboutTrainer.value.orEmpty())
    }

    fun checkin(event: ScheduleEvent, state: CheckInState, complete: (Result<Boolean>) -> Unit) {
        // Without stored IDs this returns without calling complete, so no error dialog follows.
        val ids = UserPreferences().identifiers ?: return
        event.saving = true
        // Assigning the same list again re-emits it, so observers redraw the row in its saving
        // state.
        _events.value = _events.value
        api.scheduleCheckin(ids.trainer, ids.client, event.id, state.type).enqueue(eventCallback(event, complete) {
            // The check-in state is written to the event only after the server accepts it.
            event.checked_in_as = state.type
        })
    }

    fun moveEvent(event: ScheduleEvent, date: Date, complete: (Result<Boolean>) -> Unit) {
        val ids = UserPreferences().identifiers ?: return
        // Nothing changes locally; the fragment reloads the dashboard after a successful move.
        api.scheduleMoveEvent(ids.trainer, ids.client, event.id, date.serverDateTime()).enqueue(eventCallback(event, complete) {})
    }

    fun deleteEvent(event: ScheduleEvent, complete: (Result<Boolean>) -> Unit) {
        val ids = UserPreferences().identifiers ?: return
        api.scheduleDeleteClientEvent(ids.trainer, ids.client, event.id).enqueue(eventCallback(event, complete) {
            // minus drops the first element equal to the event, and a null list stays null.
            _events.value = _events.value?.minus(event)
        })
    }

    /**
     * The local change runs only on success and before the re-emission, so a single emission
     * carries both the cleared saving flag and the change; complete runs last.
     */
    private fun eventCallback(event: ScheduleEvent, complete: (Result<Boolean>) -> Unit, saved: () -> Unit) = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            event.saving = false
            if (response.isSuccessful) saved()
            _events.value = _events.value
            complete(if (response.isSuccessful) Result.success(true) else Result.failure(Exception(response.message())))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // A transport failure clears the saving flag but applies no local change.
            event.saving = false
            _events.value = _events.value
            complete(Result.failure(t))
        }
    }
}
