/*
 * Loads the full detail of one program over the network for the list item it was built with, and
 * exposes the result and several visibility flags as LiveData for a view to observe. fetchProgram
 * reads the stored identifiers, shows the loading flag, then makes an asynchronous request. On
 * success, HTTP error, transport failure and missing identifiers alike, it sets loading back to
 * GONE and hands the complete callback a Result. So callers learn the outcome from the callback,
 * while views follow the LiveData.
 */
package taldarel.application.programs.detail

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.Attachment
import taldarel.model.Program
import taldarel.model.ProgramListItem
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramViewModel(var programItem: ProgramListItem,
                       var didSelectWorkout: (workout: Workout) -> Unit,
                       var didSelectAttachments: (attachments: List<Attachment>) -> Unit) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    var loading = MutableLiveData<Int>()
    var instructions = MutableLiveData<Int>()
    /**
     * Starts hidden; postValue queues the GONE value to the main thread rather than setting it at
     * once.
     */
    var displayNoResults: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        this.postValue(View.GONE)
    }

    private val _program = MutableLiveData<Program>()
    val program: LiveData<Program> = _program

    fun fetchProgram(complete: (Result<Boolean>)->Unit) {
        val identifiers = UserPreferences().identifiers

        // These are setValue calls, so fetchProgram has to be called on the main thread.
        loading.value = View.VISIBLE
        displayNoResults.value = View.GONE

        if (identifiers != null) {
            api.getProgram(identifiers.trainer, identifiers.client, programItem.id).enqueue(object : Callback<Program> {
               override fun onResponse(call: Call<Program>, response: Response<Program>) {
                   if (response.isSuccessful) {
                       var completeProgram = response.body()
                       // Mapping runs before the value is published, so observers of program only
                       // ever see the mapped form.
                       completeProgram?.mapResultsToExercises()

                       _program.value = completeProgram

                       // A null body or a null flag stores false.
                       UserPreferences().displayAppRatingPrompt = completeProgram?.can_prompt_for_review ?: false

                       loading.value = View.GONE

                       // Visible only when a body arrived and its instructions text is non-empty,
                       // e.g. "" gives GONE.
                       instructions.value = if (completeProgram != null && (completeProgram.instructions.length > 0)) {
                           View.VISIBLE
                       } else {
                           View.GONE
                       }

                       // Only an empty workouts list shows the no-results view. A null body leaves
                       // it GONE from the reset above, yet still reports success(true).
                       if (completeProgram?.workouts != null && completeProgram.workouts.size == 0) {
                           displayNoResults.value = View.VISIBLE
                       }
                       complete(Result.success(true))
                   } else {
                       loading.value = View.GONE
                       // The earlier program value is left in place on an HTTP error.
                       complete(Result.failure(Exception(response.message())))
                   }
               }

                override fun onFailure(call: Call<Program>, t: Throwable) {
                    loading.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } else {
            // Without identifiers no request is made.
            loading.value = View.GONE
            complete(Result.failure(Exception("Missing user prefs")))
        }
    }
}
