/*
 * Sends a password reset request and publishes loading state as a View visibility constant through
 * LiveData for the layout binding. The value is VISIBLE while a request is in flight and is set
 * back to GONE in both callbacks before complete runs.
 */
package taldarel.application.authentication.password

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import taldarel.networking.NetworkProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordViewModel : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    var loading = MutableLiveData<Int>()

    init {
        loading.value = View.GONE
    }

    /**
     * Success reports true. A 404 status fails with "404", and every other error status fails with
     * "400". Setting loading.value inside the callbacks relies on Retrofit delivering Android
     * callbacks on the main thread.
     */
    fun resetPassword(email: String, complete: (Result<Boolean>) -> Unit) {

        loading.value = View.VISIBLE
        api.resetPassword(email).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                loading.value = View.GONE
                complete(Result.failure(Exception(t)))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                loading.value = View.GONE
                if (response.isSuccessful) {
                    complete(Result.success(true))
                } else {
                    if (response.code() == 404) {
                        complete(Result.failure(Exception("404")))
                    } else {
                        complete(Result.failure(Exception("400")))
                    }
                }
            }
        })
    }
}
