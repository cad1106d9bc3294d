/*
 * Holds the state of the in-app rating prompt: the chosen star count, a caption that follows it,
 * and a completion flag for the view to observe. Recording the prompt clears the stored preference
 * that asks for it. Sending posts the rating to the server in the background.
 */
package taldarel.application.settings.appReview

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

class AppRatingViewModel(var displayFeedback: (Int) -> Unit,
                         var didExitRating: () -> Unit) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()
    val rating = MutableLiveData(0)
    val ratingComplete = MutableLiveData(false)
    private val caption = MutableLiveData("Tap a star to rate")
    val ratingCaption: LiveData<String> = caption

    fun setRatingCaption(rating: Int) {
        // The index is the star count, so valid ratings are 0 to 5. A rating of 0 brings back the
        // prompt caption, and any value outside that range throws IndexOutOfBoundsException.
        caption.value = listOf("Tap a star to rate", "Hated it", "Disliked it", "It's OK", "Liked it", "Loved it")[rating]
    }

    fun recordPromptShown() {
        UserPreferences().displayAppRatingPrompt = false
    }

    fun sendRating(completed: Boolean) {
        // A rating that was never set is sent as 0.
        api.saveInAppRating(rating.value ?: 0, "", completed, getAppVersionNumber()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) Log.i("sendRating", response.message())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}
