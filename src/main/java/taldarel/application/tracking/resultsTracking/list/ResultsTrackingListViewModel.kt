/*
 * Loads the tracked results for the stored trainer and client identifiers through a Retrofit call
 * and publishes them as LiveData. fetchItems shows the loading indicator and enqueues the request,
 * then hides the indicator and reports the outcome to its complete callback as a Result. items is
 * replaced only on a successful response. loading holds a View visibility constant, so a layout
 * can bind it directly.
 */
package taldarel.application.tracking.resultsTracking.list

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.ResultTracking
import taldarel.model.ResultTrackingResponse
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultsTrackingListViewModel(val didSelectResult: (ResultTracking) -> Unit) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    private val _items = MutableLiveData<List<ResultTracking>>()
    val items: LiveData<List<ResultTracking>> = _items

    var loading: MutableLiveData<Int> = MutableLiveData(View.GONE)

    fun fetchItems(complete: (Result<Boolean>) -> Unit) {
        // Without stored identifiers it fails at once with an empty-message exception and never
        // changes loading.
        val identifiers = UserPreferences().identifiers ?: return complete(Result.failure(Exception("")))
        loading.value = View.VISIBLE
        api.getResultsTracking(identifiers.trainer, identifiers.client).enqueue(object : Callback<ResultTrackingResponse> {
            override fun onResponse(call: Call<ResultTrackingResponse>, response: Response<ResultTrackingResponse>) {
                loading.value = View.GONE
                if (response.isSuccessful) {
                    // A successful response with no body or no items publishes an empty list.
                    _items.value = response.body()?.items.orEmpty()
                    complete(Result.success(true))
                } else {
                    // A non-success HTTP status leaves the previous items in place and reports the
                    // status message.
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<ResultTrackingResponse>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }
}
