/*
 * Holds the settings menu's logout, feedback, rating and privacy-policy callbacks, which its
 * creator supplies, and uploads a profile image. uploadProfileImage sends the multipart file, sets
 * loading to VISIBLE during the request and back to GONE, and passes complete either the new image
 * URL or the failure.
 */
package taldarel.application.settings.menu

import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import taldarel.model.UserImageResponse
import taldarel.networking.NetworkProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsMenuViewModel(
    var didSelectLogout:()->Unit,
    var didSelectAppFeedback:()->Unit,
    var didSelectAppRating:()->Unit,
    var didSelectPrivacyPolicy:()->Unit): ViewModel() {
    private val api = NetworkProvider.ptdApi()

    var loading: MutableLiveData<Int> =  MutableLiveData()

    fun uploadProfileImage(file: MultipartBody.Part, mimeType: RequestBody, complete: (Result<String>) -> Unit) {
        loading.value = View.VISIBLE
        api.uploadProfileImage(file).enqueue(object:Callback<UserImageResponse> {
            override fun onResponse(call: Call<UserImageResponse>, response: Response<UserImageResponse>) {
                if (response.isSuccessful) {
                    loading.value = View.GONE
                    // A successful response with no body or no image_url still reports success,
                    // with an empty string.
                    complete(Result.success(response.body()?.image_url ?: ""))
                } else {
                    Log.i("uploadProfileImage", "!isSuccessful")
                    loading.value = View.GONE
                    // A non-2xx status fails with the HTTP status message, while onFailure covers
                    // network or conversion errors and passes on the thrown cause.
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<UserImageResponse>, t: Throwable) {
                Log.i("uploadProfileImage", "failed")
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }
}
