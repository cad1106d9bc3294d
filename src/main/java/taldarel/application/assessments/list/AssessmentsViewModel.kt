/*
 * Fetches the current trainer and client's assessments through the ptd API with Retrofit's
 * enqueue. It toggles loading between View.VISIBLE and View.GONE around the call and reports the
 * outcome through the complete callback.
 */
package taldarel.application.assessments.list

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import taldarel.model.Assessment
import taldarel.networking.NetworkProvider
import taldarel.store.UserPreferences

class AssessmentsViewModel(var showAssessment: (Assessment) -> Unit) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    val loading = MutableLiveData<Int>()
    val assessments = MutableLiveData<List<Assessment>>()

    fun fetchAssessments(complete: (Result<Boolean>) -> Unit) {
        // Without stored identifiers it fails at once and leaves loading untouched.
        val ids = UserPreferences().identifiers ?: return complete(Result.failure(Exception("Missing user prefs")))
        loading.value = View.VISIBLE
        api.getAssessments(ids.trainer, ids.client).enqueue(object : Callback<List<Assessment>> {
            override fun onResponse(call: Call<List<Assessment>>, response: Response<List<Assessment>>) {
                loading.value = View.GONE
                if (response.isSuccessful) {
                    // A null body becomes an empty list, and sorting by date descending puts the
                    // newest first. A non-2xx response fails with the HTTP message and keeps the
                    // old list.
                    assessments.value = response.body().orEmpty().sortedByDescending { it.date }
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<List<Assessment>>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }
}
