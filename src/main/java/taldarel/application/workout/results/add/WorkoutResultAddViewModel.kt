/*
 * Saves one exercise result: saveRecord posts the record to the remote API and reports through a
 * completion callback, while two LiveData values hold View visibility flags for a saving indicator
 * and a saved confirmation. Both start GONE; saving is set GONE again on every outcome, and saved
 * shows for 800 ms after a successful response before completion fires.
 */
package taldarel.application.workout.results.add

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.application.workout.WorkoutViewModel
import taldarel.model.ResultRecord
import taldarel.model.ResultTrackingPostResult
import taldarel.model.UserIdentifiers
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkoutResultAddViewModel (
    var model: WorkoutExerciseViewModel,
    var workoutModel: WorkoutViewModel,
    var cardId: String?,
    var field: Int
) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * Values are View visibility constants, not counts, so observers can apply them to views
     * directly.
     */
    var saving: MutableLiveData<Int> = MutableLiveData()
    var saved: MutableLiveData<Int> = MutableLiveData()

    init {
        this.saving.value = View.GONE
        this.saved.value = View.GONE
    }

    fun saveRecord (record: ResultRecord, complete: (Result<Boolean>) -> Unit) {
        val userData: UserIdentifiers? = UserPreferences().identifiers
        this.saving.value = View.VISIBLE
        // Without stored identifiers, no request is made and completion fails with an
        // empty-message exception.
        if (userData != null) {
            this.api.exerciseResultsAddRecord(
                trainer = userData.trainer,
                client = userData.client,
                exercise = this.model.exercise.detail_id,
                record = record
            ).enqueue (object : Callback<ResultTrackingPostResult> {
                override fun onResponse(
                    call: Call<ResultTrackingPostResult>,
                    response: Response<ResultTrackingPostResult>
                ) {
                    if (response.isSuccessful) {
                        val resp: ResultTrackingPostResult? = response.body()
                        saving.value = View.GONE
                        saved.value = View.VISIBLE
                        // A successful HTTP response with no body or no saved record still counts
                        // as success; only the workout notification and last-result update are
                        // skipped.
                        if (resp != null) {
                            val result: ResultRecord? = resp.saved
                            if (result != null) {
                                workoutModel.workoutResultAdded?.invoke()
                                model.updateLastResult(result, cardId)
                            }
                        }
                        // complete runs only after the saved indicator is hidden again, 800 ms
                        // later on the main thread.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(Runnable {
                            saved.value = View.GONE
                            complete(Result.success(true))
                        }, 800)
                    } else {
                        // Non-success HTTP codes fail with the response's status message; network
                        // errors in onFailure pass the throwable through.
                        saving.value = View.GONE
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                override fun onFailure(call: Call<ResultTrackingPostResult>, t: Throwable) {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } else {
            saving.value = View.GONE
            complete(Result.failure(Exception("")))
        }
    }
}
