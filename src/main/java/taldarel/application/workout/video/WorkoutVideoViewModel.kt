/*
 * Uploads one video for this view model's exercise and reports the outcome through a callback. The
 * trainer and client identifiers come from UserPreferences and go with the exercise's detail_id
 * into a Retrofit call. The call runs asynchronously with enqueue, so complete is invoked later
 * from Retrofit's callback rather than before this method returns.
 */
package taldarel.application.workout.video

import android.util.Log
import androidx.lifecycle.ViewModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import taldarel.model.Exercise
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkoutVideoViewModel(val exercise: Exercise): ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    fun uploadWorkoutExerciseVideo(video: MultipartBody.Part, complete: (Result<Boolean>) -> Unit) {
        // When identifiers is null the whole block is skipped, so no request is made and complete
        // is never called.
        UserPreferences().identifiers?.let {
            val call = api.uploadWorkoutVideo(it.trainer, it.client, exercise.detail_id, video)
            call.enqueue( object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A response with a non-2xx status still arrives here, so it is turned into a
                    // failure carrying the HTTP status message.
                    if ( response.isSuccessful) {
                        complete(Result.success(true))
                    } else {
                        Log.i("ptd video 1: ", response.message())
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                // Reached when no HTTP response was obtained, for example a connection error, and
                // the original Throwable is passed on unchanged.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.i("ptd video 2: ", t.message ?: "")
                    complete(Result.failure(t))
                }

            })
        }
    }
}
