/*
 * Loads the client's forms for the stored trainer and client identifiers and reports them, newest
 * date first, through a Result callback. A selected form goes to the constructor's callback.
 */
package taldarel.application.tracking.forms

import androidx.lifecycle.ViewModel

import taldarel.model.AdminForm
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FormsListViewModel(val didSelectForm: (AdminForm) -> Unit) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    fun fetchItems(complete: (Result<List<AdminForm>>) -> Unit) {
        // With no stored identifiers the call fails at once, and no request is made.
        val identifiers = UserPreferences().identifiers ?: return complete(Result.failure(Exception("")))
        api.getForms(identifiers.trainer, identifiers.client).enqueue(object : Callback<List<AdminForm>> {
            override fun onResponse(call: Call<List<AdminForm>>, response: Response<List<AdminForm>>) {
                if (response.isSuccessful) {
                    // A successful response with no body counts as an empty list, not a failure.
                    complete(Result.success(response.body().orEmpty().sortedByDescending { it.date }))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<List<AdminForm>>, t: Throwable) {
                complete(Result.failure(t))
            }
        })
    }
}
