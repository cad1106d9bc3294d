/*
 * Holds one detail screen's state: the fetched result, visibility flags for loading and
 * no-results, and the chart axis indexes kept in UserPreferences. fetchResultItem loads
 * parentResult's item using the saved trainer and client identifiers, and a successful body goes
 * through setResult. Navigation is left to the constructor callbacks.
 */
package taldarel.application.tracking.resultsTracking.detail

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.ResultSet
import taldarel.model.ResultTracking
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultTrackingDetailViewModel(
        val parentResult: ResultTracking,
        val didSelectAddResult: () -> Unit,
        val didSelectEditResult: (ResultTracking, ResultSet, Int, String) -> Unit,
        val didSelectResultOptions: (ResultTrackingDetailViewModel) -> Unit,
        var onDismiss: () -> Unit
    ): ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    private val _result: MutableLiveData<ResultTracking> = MutableLiveData()
    val result: LiveData<ResultTracking>
        get() = _result

    /**
     * Both flags hold View visibility constants so the layout can bind them directly.
     */
    var loading: MutableLiveData<Int> = MutableLiveData()
    var displayNoResults: MutableLiveData<Int> = MutableLiveData()

    val parent: ResultTracking = parentResult

    init {
        loading.value = View.GONE
        displayNoResults.value = View.GONE
    }
    fun setResult(result: ResultTracking) {
        _result.value = result
        // For example, 0 sorted day records gives VISIBLE, and 3 gives GONE.
        displayNoResults.value = if (result.recordsByDaySorted.size == 0) View.VISIBLE else View.GONE
    }

    fun getRecordIndexLeft(): Int {
        val index = UserPreferences().resultsLeftAxis
        // A stored index at or past the recordset count falls back to 0. For example, stored 4
        // with 3 recordsets gives 0, and with no result loaded every index gives 0.
        return if (index >= (result?.value?.recordsets?.size ?: 0)) 0 else index
    }

    fun getRecordIndexRight(): Int? {
        val index = UserPreferences().resultsRightAxis
        // A stored -1 means no right axis. The right axis is also null when it matches the left
        // one or is out of range; for example, left 0 and stored right 0 gives null.
        val isRightIndexInvalid = index == -1 || index == getRecordIndexLeft() || index >= (result?.value?.columnsSorted?.size ?: 0)
        return if (isRightIndexInvalid) null else index
    }


    fun getTitle(): String {
        return parentResult.name
    }

    fun setRecordIndexLeft(index: Int) {
        UserPreferences().resultsLeftAxis = index
    }

    fun setRecordIndexRight(index: Int) {
        UserPreferences().resultsRightAxis = index
    }

    fun fetchResultItem(complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers
        loading.value = View.VISIBLE

        if (identifiers != null) {
            val call = api.getResultsTrackingItem(identifiers.trainer, identifiers.client, parentResult.id)
            call.enqueue(object: Callback<ResultTracking> {
                override fun onResponse(call: Call<ResultTracking>, response: Response<ResultTracking>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            setResult(it)
                        }
                        loading.value = View.GONE
                    } else {
                        loading.value = View.GONE
                        // An unsuccessful HTTP response becomes a failure carrying
                        // response.message().
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                override fun onFailure(call: Call<ResultTracking>, t: Throwable) {
                    // Loading is hidden before complete runs, so the indicator clears even if the
                    // caller retries.
                    loading.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        }
    }
}
