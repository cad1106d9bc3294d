/*
 * Saves a client event through the API and reports the outcome to a callback as a `Result`. The
 * trainer and client ids come from `UserPreferences`. `saving` holds a `View` visibility constant
 * that is `VISIBLE` while a save runs and reset to `GONE` on success, HTTP error, network failure
 * and missing ids alike.
 */
package taldarel.application.schedule.add

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onDismiss is a mutable hook the fragment calls after a successful save.
 */
class ScheduleAddEventViewModel(var onDismiss: (() -> Unit)) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()
    var saving = MutableLiveData<Int>()

    init {
        saving.value = View.GONE
    }


    fun saveClientEvent(date: String, title: String, note: String, complete: (Result<Boolean>) -> Unit) {
        // Null ids skip the request entirely and fall through to the failure branch below.
        val ids = UserPreferences().identifiers

        saving.value = View.VISIBLE

        ids?.apply {
            api.scheduleAddClientEvent(ids.trainer, ids.client, date, title, note).enqueue(object: Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        saving.value = View.GONE
                        complete(Result.success(true))
                    } else {
                        saving.value = View.GONE
                        // A non-2xx response is reported as a failure carrying the HTTP status
                        // message.
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    saving.value = View.GONE
                    // Transport errors such as no connection pass through the original Throwable.
                    complete(Result.failure(t))
                }
            })
        } ?: run {
            saving.value = View.GONE
            complete(Result.failure(Exception("Missing user prefs")))
        }
    }
}
