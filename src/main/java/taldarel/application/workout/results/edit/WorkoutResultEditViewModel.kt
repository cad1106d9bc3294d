/*
 * Holds one exercise result set being edited, sends its save or delete request to the server, and
 * reports progress through a visibility flag. Both operations read the stored user identifiers,
 * show the flag and enqueue an asynchronous Retrofit call. They hide the flag again before passing
 * a Result to the caller's callback, whether the outcome is success, an HTTP error, a network
 * failure or missing identifiers. Callers must start them on the main thread because the flag is
 * set with setValue, and Retrofit delivers its callbacks there on Android.
 */
package taldarel.application.workout.results.edit

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import okhttp3.ResponseBody

import taldarel.model.Exercise
import taldarel.model.ExerciseResult
import taldarel.model.ResultRecord
import taldarel.model.ResultSet
import taldarel.model.ResultTrackingPostResult
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkoutResultEditViewModel(
        val exercise: Exercise,
        val entry: ExerciseResult,
        val set: ResultSet,
        val setNumber: Int,
        val date: String,
        var onDismiss: () -> Unit) : ViewModel()
{
    private val api: PtdAPI = NetworkProvider.ptdApi()
    /**
     * Holds a View visibility constant for a progress indicator. It starts as GONE and is VISIBLE
     * only while a request is outstanding.
     */
    var saving: MutableLiveData<Int> = MutableLiveData()

    init
    {
        saving.value = View.GONE
    }

    /**
     * Sends the edited record under the trainer, client and this exercise's detail_id. A non-2xx
     * response becomes a failure carrying the HTTP status message, and success always reports
     * true.
     */
    fun saveRecord(record: ResultRecord, complete: (Result<Boolean>) -> Unit)
    {
        val identifiers = UserPreferences().identifiers
        saving.value = View.VISIBLE
        // Without stored identifiers no request is made, and the callback fails at once.
        if (identifiers != null)
        {
            api.exerciseResultsEditRecord(identifiers.trainer, identifiers.client, exercise.detail_id, record).enqueue(object : Callback<ResultTrackingPostResult>
            {
                override fun onResponse(call: Call<ResultTrackingPostResult>, response: Response<ResultTrackingPostResult>)
                {
                    if (response.isSuccessful)
                    {
                        saving.value = View.GONE
                        complete(Result.success(true))
                    } else
                    {
                        saving.value = View.GONE
                        complete(Result.failure(Exception(response.message())))
                    }
                }
                override fun onFailure(call: Call<ResultTrackingPostResult>, t: Throwable)
                {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } else
        {
            saving.value = View.GONE
            complete(Result.failure(Exception("")))
        }
    }

    /**
     * Deletes the set identified by date and set.set_number. The response body is ignored, so only
     * the HTTP status decides the outcome.
     */
    fun deleteRecord(complete: (Result<Boolean>) -> Unit)
    {
        val identifiers = UserPreferences().identifiers
        saving.value = View.VISIBLE
        // As in saveRecord, missing identifiers fail immediately instead of sending a request.
        if (identifiers != null)
        {
            api.exerciseResultsDeleteRecord(identifiers.trainer, identifiers.client, exercise.detail_id, date, set.set_number).enqueue(object : Callback<ResponseBody>
            {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>)
                {
                    if (response.isSuccessful)
                    {
                        saving.value = View.GONE
                        complete(Result.success(true))
                    } else
                    {
                        saving.value = View.GONE
                        complete(Result.failure(Exception(response.message())))
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable)
                {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } else
        {
            saving.value = View.GONE
            complete(Result.failure(Exception("")))
        }

    }

}
