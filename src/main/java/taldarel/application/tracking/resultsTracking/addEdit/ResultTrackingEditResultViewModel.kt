/*
 * Holds one result set being edited and sends its save or delete request to the remote API.
 * Progress is exposed as a View visibility value in LiveData. Both requests first read the stored
 * trainer and client identifiers; without them they fail at once, without any network call. On
 * success, saveComplete is invoked rather than the complete callback, so a caller sets
 * saveComplete to hear about success and passes complete to receive errors. saving turns VISIBLE
 * when a request starts and returns to GONE on every outcome.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import taldarel.model.ResultRecord
import taldarel.model.ResultSet
import taldarel.model.ResultTracking
import taldarel.model.ResultTrackingPostResult
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * entry supplies the item id for both requests. The deletion is identified by date plus
 * set.set_number; setNumber and onDismiss are only held here for callers.
 */
class ResultTrackingEditResultViewModel(val entry: ResultTracking, val set: ResultSet, val setNumber: Int, val date: String, var onDismiss: () -> Unit) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    // 0 = saving, 8 = complete
    var saveComplete: (() -> Unit)? = null
    /**
     * Written with setValue, so it must be updated on the main thread; Retrofit on Android
     * delivers these callbacks there.
     */
    var saving: MutableLiveData<Int> = MutableLiveData()

    init {
        // Starts hidden so no progress shows before any request.
        saving.value = View.GONE
    }

    /**
     * The record is sent together with the stored trainer, client and entry.id.
     */
    fun saveRecord(record: ResultRecord, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers;

        saving.value = View.VISIBLE

        identifiers?.let { it ->
            api.resultTrackingItemEditRecord(it.trainer,it.client,entry.id,record).enqueue(object : Callback<ResultTrackingPostResult> {

                override fun onResponse(call: Call<ResultTrackingPostResult>, response: Response<ResultTrackingPostResult>) {
                    // Success is reported only through saveComplete; neither method ever passes a
                    // successful Result to complete.
                    if (response.isSuccessful()) {
                        saving.value = View.GONE
                        saveComplete?.invoke()
                    }
                    else {
                        saving.value = View.GONE
                        // A non-2xx response becomes a failure carrying the HTTP status message.
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                // Covers network errors and response conversion errors.
                override fun onFailure(call: Call<ResultTrackingPostResult>, t: Throwable) {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } ?: run {
            // With no stored identifiers, the request fails at once with a generic exception.
            saving.value = View.GONE
            complete(Result.failure(Exception("")))
        }
    }

    /**
     * Deletes by date and set number rather than by record, and follows the same callback rules as
     * saveRecord.
     */
    fun deleteRecord(complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers;

        saving.value = View.VISIBLE

        identifiers?.let { it ->
            api.resultTrackingItemDeleteRecord(it.trainer,it.client,entry.id,date,set.set_number).enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful()) {
                        saving.value = View.GONE
                        // As with saving, success goes to saveComplete, which the caller must set
                        // to be told.
                        saveComplete?.invoke()
                    }
                    else {
                        saving.value = View.GONE
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } ?: run {
            saving.value = View.GONE
            complete(Result.failure(Exception("")))
        }
    }
}
