/*
 * Holds a habit and its scheduled events as LiveData and saves check-ins. A check-in needs the
 * stored identifiers and shows saving while the request runs. On a confirmed save it updates the
 * event in place and republishes the list.
 */
package taldarel.application.tracking.habits.detail

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.CheckInState
import taldarel.model.Habit
import taldarel.model.HabitEvent
import taldarel.model.HabitPostResult
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HabitDetailViewModel(val habit: Habit) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    private val _events = MutableLiveData(habit.scheduled_events)
    val events: LiveData<List<HabitEvent>> = _events

    var saving: MutableLiveData<Int> = MutableLiveData(View.GONE)

    fun checkIn(event: HabitEvent, state: CheckInState, complete: (Result<Boolean>) -> Unit) {
        // Without identifiers it fails before saving is shown, so the indicator never turns on.
        val identifiers = UserPreferences().identifiers ?: return complete(Result.failure(Exception("")))
        saving.value = View.VISIBLE
        api.habitCheckIn(identifiers.trainer, identifiers.client, event.id, state.type).enqueue(object : Callback<HabitPostResult> {
            override fun onResponse(call: Call<HabitPostResult>, response: Response<HabitPostResult>) {
                saving.value = View.GONE
                // An HTTP success whose body status is not true is still treated as a failure, and
                // the event is left unchanged.
                if (response.isSuccessful && response.body()?.status == true) {
                    event.checked_in_as = state.type
                    // The event was changed inside the existing list, so the same list is set
                    // again. Setting a LiveData value notifies observers even when it is the same
                    // object.
                    _events.value = _events.value
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<HabitPostResult>, t: Throwable) {
                saving.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }
}
