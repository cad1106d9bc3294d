/*
 * Holds the state for adding one record to a result-tracking item and sends it to the API.
 * saveRecord reads the stored trainer and client identifiers, sets the saving LiveData to VISIBLE
 * and queues the request. Every callback path sets saving back to GONE before it reports. Success
 * is reported through the saveComplete property, and errors through the complete callback passed
 * to saveRecord.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.ResultRecord
import taldarel.model.ResultTracking
import taldarel.model.ResultTrackingPostResult
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultTrackingAddResultViewModel(val item: ResultTracking, var onDismiss: () -> Unit) : ViewModel() {
    var saveComplete : (() -> Unit)? = null

    private val api: PtdAPI = NetworkProvider.ptdApi()
    /**
     * Holds View.VISIBLE or View.GONE itself, so an observer can bind it straight to a progress
     * indicator's visibility.
     */
    var saving : MutableLiveData<Int> = MutableLiveData()

    init {
        saving.value = View.GONE
    }

    fun saveRecord(record: ResultRecord, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers

        if (identifiers == null) return

        saving.value = View.VISIBLE

        api.resultTrackingItemAddRecord(
            identifiers.trainer,
            identifiers.client,
            this.item.id,
            record
        ).enqueue(object : Callback<ResultTrackingPostResult> {
            override fun onResponse(
                call: Call<ResultTrackingPostResult>,
                response: Response<ResultTrackingPostResult>
            ) {
                if (response.isSuccessful) {
                    saving.value = View.GONE

                    saveComplete?.let { it() }
                } else {
                    saving.value = View.GONE
                    // An unsuccessful HTTP response becomes an exception that carries the
                    // response's status message.
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<ResultTrackingPostResult>, t: Throwable) {
                saving.value = View.GONE
                complete(Result.failure(t))
            }
        })

    }

}
