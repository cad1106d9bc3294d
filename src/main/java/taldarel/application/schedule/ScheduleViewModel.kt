/*
 * Keeps the client's schedule and the schedule screen's visibility flags, fed from the server
 * through Retrofit. fetchSchedule loads all events and whether they can be moved, then setEvents
 * splits them into today's list and a per-day map. Check-in, move and delete each call the server
 * for one event. They report through a shared callback that clears the event's saving flag and
 * republishes the lists. Each call needs the stored trainer and client identifiers. The visibility
 * values are View constants for data binding, and whoever builds the model sets the navigation
 * callbacks.
 */
package taldarel.application.schedule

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
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEvents
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.serverDate
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.helpers.strServerDateTime
import taldarel.store.UserPreferences
import java.util.Date

class ScheduleViewModel(
    var showWorkout: (Workout, ScheduleEvent) -> Unit,
    var showAssessment: (Assessment) -> Unit,
    var showForm: (AdminForm) -> Unit,
    var showAttachment: (Attachment) -> Unit,
    var showScheduleAddEvent: () -> Unit
) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * Holds View.VISIBLE or View.GONE, set around each fetch.
     */
    val loading = MutableLiveData<Int>()
    /**
     * This and displayDaySchedule are always opposites, set from whether today has events.
     */
    val displayDayEmpty = MutableLiveData<Int>()
    val displayDaySchedule = MutableLiveData<Int>()

    /**
     * The full, unsorted list from the last fetch or delete; a delete subtracts from it and
     * regroups.
     */
    private var events: List<ScheduleEvent> = emptyList()
    private val _dayItems = MutableLiveData<List<ScheduleEvent>>()
    val dayItems: LiveData<List<ScheduleEvent>> get() = _dayItems
    private val _weekItems = MutableLiveData<Map<String, List<ScheduleEvent>>>()
    val weekItems: LiveData<Map<String, List<ScheduleEvent>>> get() = _weekItems
    private val _canMoveEvents = MutableLiveData<Boolean>()
    val canMoveEvents: LiveData<Boolean> get() = _canMoveEvents

    init {
        loading.value = View.GONE
        displayDayEmpty.value = View.GONE
        displayDaySchedule.value = View.VISIBLE
    }

    fun fetchSchedule(complete: (Result<Boolean>) -> Unit) {
        // With no identifiers, complete gets a failure at once and no request is made.
        val ids = UserPreferences().identifiers ?: return complete(Result.failure(Exception("Missing user prefs")))
        loading.value = View.VISIBLE
        api.getScheduleLite(ids.trainer, ids.client).enqueue(object : Callback<ScheduleEvents> {
            override fun onResponse(call: Call<ScheduleEvents>, response: Response<ScheduleEvents>) {
                // Cleared on both paths before the result is reported.
                loading.value = View.GONE
                val schedule = response.body()
                // A successful status with no body still counts as failure and is reported with
                // the HTTP message.
                if (response.isSuccessful && schedule != null) {
                    _canMoveEvents.value = schedule.user_can_move_events
                    setEvents(schedule.events)
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<ScheduleEvents>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    // Today's events for the day page; all of them by day, in date order, for the week page
    private fun setEvents(events: List<ScheduleEvent>) {
        this.events = events
        // Sorted by parsed date. sortedBy puts nulls first, so events whose date does not parse
        // come first.
        val sorted = events.sortedBy { it.date.strServerDateTime() }
        // Keys are server-format day strings, and unparsable dates share one key. groupBy keeps
        // the sorted order within each day and orders days by first appearance, so the map runs in
        // date order.
        val days = sorted.groupBy { it.date.strServerDateTime()?.serverDate() ?: "" }
        // Today is looked up in the same day format, so events at 08:00 and 18:00 today both land
        // in dayItems.
        val today = days[Date().serverDate()] ?: emptyList()
        _dayItems.value = today
        _weekItems.value = days
        displayDayEmpty.value = if (today.isEmpty()) View.VISIBLE else View.GONE
        displayDaySchedule.value = if (today.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun refresh() {
        // Reassigns each value to itself so observers are notified and rebind. This picks up
        // in-place changes to events, such as saving or checked_in_as.
        _dayItems.value = _dayItems.value
        _weekItems.value = _weekItems.value
    }

    fun checkin(event: ScheduleEvent, state: CheckInState, complete: (Result<Boolean>) -> Unit) {
        val ids = UserPreferences().identifiers ?: return
        // saving is set on the shared event object, and refresh shows it before the request goes
        // out.
        event.saving = true
        refresh()
        api.scheduleCheckin(ids.trainer, ids.client, event.id, state.type).enqueue(eventCallback(event, complete) {
            // checked_in_as changes only after a successful response.
            event.checked_in_as = state.type
        })
    }

    fun moveEvent(event: ScheduleEvent, date: Date, complete: (Result<Boolean>) -> Unit) {
        val ids = UserPreferences().identifiers ?: return
        // The new date is sent in server date-time format. The local list stays as it is, so a
        // move shows only after the schedule is reloaded.
        api.scheduleMoveEvent(ids.trainer, ids.client, event.id, date.serverDateTime()).enqueue(eventCallback(event, complete) {})
    }

    fun deleteEvent(event: ScheduleEvent, complete: (Result<Boolean>) -> Unit) {
        val ids = UserPreferences().identifiers ?: return
        api.scheduleDeleteClientEvent(ids.trainer, ids.client, event.id).enqueue(eventCallback(event, complete) {
            // Removes the event from the full list by equality and regroups, which updates both
            // pages and the empty flags.
            setEvents(events - event)
        })
    }

    /**
     * Shared by check-in, move and delete. saved runs only on a successful response and before
     * refresh, so observers see the change, and complete always comes last.
     */
    private fun eventCallback(event: ScheduleEvent, complete: (Result<Boolean>) -> Unit, saved: () -> Unit) = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            event.saving = false
            if (response.isSuccessful) saved()
            refresh()
            complete(if (response.isSuccessful) Result.success(true) else Result.failure(Exception(response.message())))
        }

        // On a network failure nothing is applied: saving is cleared, the lists are republished
        // and the error is passed on.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            event.saving = false
            refresh()
            complete(Result.failure(t))
        }
    }
}
