/*
 * Sends the user's app rating and feedback text to the backend with an asynchronous Retrofit call.
 * It exposes progress and completion as LiveData. The rating and an exit callback come in through
 * the constructor. saveFeedback shows the saving state first, and every outcome hides it again
 * before the caller's result callback runs.
 */
package taldarel.application.settings.appReview

import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import taldarel.App
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppFeedbackViewModel(var appRating: Int,
                           var didExitRating: () -> Unit) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()
    var saving = MutableLiveData<Int>()
    var feedbackComplete = MutableLiveData<Boolean>()

    init {
        // saving holds a View visibility constant so the layout can bind it directly, and it
        // starts hidden.
        saving.value = View.GONE
        feedbackComplete.value = false
    }

    fun saveFeedback(feedback: String, complete: (Result<Boolean>) -> Unit) {
        this.saving.value = View.VISIBLE
        // enqueue returns at once, and Retrofit on Android runs these callbacks on the main
        // thread, so setting .value inside them is allowed.
        api.saveInAppRating(appRating, feedback, false, getAppVersionNumber()).enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    saving.value = View.GONE
                    feedbackComplete.value = true
                    complete(Result.success(true))
                } else {
                    Log.i("saveFeedback", response.message())
                    saving.value = View.GONE
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                saving.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

}

/**
 * Returns the installed package's versionName, or an empty string if the package lookup throws
 * NameNotFoundException.
 */
internal fun getAppVersionNumber(): String {
    var versionName = ""

    try {
        val packageInfo = App.appContext.packageManager.getPackageInfo(App.appContext.packageName, 0)
        versionName = packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return versionName
}
