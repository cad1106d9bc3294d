/*
 * Loads and saves the adherence chart for a chosen day. setCurrentDate records the date and its
 * server-formatted string, then starts a fetch. The fetched or saved chart is published through
 * chart, and loading shows or hides a progress view around each request. Both requests need the
 * user's trainer and client identifiers from UserPreferences.
 */
package taldarel.application.tracking.adherenceChart

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

import taldarel.model.AdherenceChart
import taldarel.model.AdherenceChartPostResult
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.serverDate
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdherenceChartViewModel : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()
    /**
     * Does nothing until the view supplies a handler through setDisplayLoadingError.
     */
    private var displayLoadingError: () -> Unit = {}

    var loading: MutableLiveData<Int> = MutableLiveData(View.GONE)

    private val _currentDate = MutableLiveData<String>()
    val currentDate: LiveData<String> = _currentDate

    private val _selectedDate = MutableLiveData<Date>()
    val selectedDate: LiveData<Date> = _selectedDate

    private val _chart = MutableLiveData<AdherenceChart>()
    val chart: LiveData<AdherenceChart> = _chart

    fun setDisplayLoadingError(f: () -> Unit) {
        displayLoadingError = f
    }

    fun setCurrentDate(date: Date) {
        _selectedDate.value = date
        _currentDate.value = date.serverDate()
        fetchChart(date.serverDate())
    }

    private fun fetchChart(date: String) {
        // Without identifiers the fetch is skipped silently, and the loading state and current
        // chart stay as they were.
        val identifiers = UserPreferences().identifiers ?: return
        loading.value = View.VISIBLE
        api.getAdherenceChart(identifiers.trainer, identifiers.client, date).enqueue(object : Callback<AdherenceChart> {
            override fun onResponse(call: Call<AdherenceChart>, response: Response<AdherenceChart>) {
                loading.value = View.GONE
                if (response.isSuccessful) {
                    // A successful reply with no body publishes null.
                    _chart.value = response.body()
                } else {
                    displayLoadingError()
                }
            }

            override fun onFailure(call: Call<AdherenceChart>, t: Throwable) {
                loading.value = View.GONE
                displayLoadingError()
            }
        })
    }

    fun saveChart(chart: AdherenceChart, complete: (Result<Boolean>) -> Unit) {
        // Missing identifiers fail at once with an empty message, and no request is made.
        val identifiers = UserPreferences().identifiers ?: return complete(Result.failure(Exception("")))
        loading.value = View.VISIBLE
        api.saveAdherenceChart(identifiers.trainer, identifiers.client, chart).enqueue(object : Callback<AdherenceChartPostResult> {
            override fun onResponse(call: Call<AdherenceChartPostResult>, response: Response<AdherenceChartPostResult>) {
                loading.value = View.GONE
                // Saving counts as done only when the HTTP call succeeds and the body's status is
                // true. A 2xx reply with status false, or with no body, is reported as a failure
                // carrying the HTTP message.
                if (response.isSuccessful && response.body()?.status == true) {
                    // Publishes the chart that was sent instead of fetching it again, so observers
                    // show the saved values.
                    _chart.value = chart
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<AdherenceChartPostResult>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }
}
