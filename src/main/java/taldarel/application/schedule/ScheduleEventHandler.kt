/*
 * Fetches the details behind a schedule event and passes them to the caller's callback. A workout
 * needs a second program request; assessments and forms are converted from the event's linked
 * data; coaching uses the item in hand or fetches a document's body. Each public entry point first
 * stores its success and error callbacks in fields, so a later call replaces them for any reply
 * still pending. Progress is signalled through the two loading lambdas and through a LiveData of
 * View visibility, and failed() resets both.
 */
package taldarel.application.schedule

import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.model.Program
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
Helpers for handling schedule event data (for workout, assessment, forms)
 */

class ScheduleEventHandler {

    /**
     * Default no-ops; set by the caller before a fetch to show or hide its own progress UI.
     */
    var displayLoading: () -> Unit = {}
    var hideLoading: () -> Unit = {}

    private val api = NetworkProvider.ptdApi()
    /**
     * Success callbacks, overwritten by each entry point and invoked from the network reply.
     */
    private var didSelectWorkout: (Workout) -> (Unit) = {}
    private var didSelectAssessment: (Assessment) -> (Unit) = {}
    private var didSelectForm: (AdminForm) -> (Unit) = {}
    private var didSelectCoaching: (Attachment) -> (Unit) = {}

    private var error: () -> (Unit) = {}
    /**
     * Holds View.VISIBLE or View.GONE. It is assigned through value, which LiveData requires on
     * the main thread, where Retrofit's Android callbacks arrive.
     */
    var loading: MutableLiveData<Int> = MutableLiveData()

    fun workout(event: ScheduleEvent, workout: (Workout) -> (Unit), error: () -> (Unit)) {
        didSelectWorkout = workout
        this.error = error

        fetchWorkoutEvent(event.id)
    }

    private fun fetchWorkoutEvent(id: Int) {
        val ids = UserPreferences().identifiers

        loading.value = View.VISIBLE
        displayLoading()

        // Without stored identifiers no request is sent and no callback fires.
        if (ids != null) {
            api.getScheduleEvent(ids.trainer, ids.client, id).enqueue(
                    object : Callback<ScheduleEvent> {
                        override fun onResponse(call: Call<ScheduleEvent>, response: Response<ScheduleEvent>) {
                            if (response.isSuccessful) {
                                val scheduleEvent = response.body()

                                scheduleEvent?.let {
                                    val data = scheduleEvent.linked_item?.data

                                    // Both keys must hold strings in the linked data; a number or
                                    // a missing key gives null and takes the error path.
                                    val programID = data?.get("program_id") as? String
                                    val workoutNumber = data?.get("workout_number") as? String

                                    if (programID != null && workoutNumber != null) {
                                        // Text that is not numeric, such as "12a", makes parseInt
                                        // throw NumberFormatException inside this callback.
                                        fetchWorkoutForEvent(Integer.parseInt(programID), Integer.parseInt(workoutNumber), id)
                                    } else failed()
                                }
                            } else {
                                Log.e("workout", response.message())
                                failed()
                            }
                        }

                        override fun onFailure(call: Call<ScheduleEvent>, t: Throwable) {
                            Log.e("workout", t.message ?: "")
                            failed()
                        }

                    }
            )
        }
    }

    /**
     * Second step of a workout fetch. It uses the callbacks stored by workout() and leaves loading
     * shown until this reply succeeds.
     */
    fun fetchWorkoutForEvent(program: Int, workout: Int, eventId: Int) {
        val ids = UserPreferences().identifiers

        if (ids != null) {
            api.getProgramForEvent(ids.trainer, ids.client, program, eventId.toString()).enqueue(
                    object : Callback<Program> {
                        override fun onResponse(call: Call<Program>, response: Response<Program>) {
                            if (response.isSuccessful) {
                                loading.value = View.GONE

                                val program = response.body()
                                // Results are mapped onto exercises before the workout is picked,
                                // so the callback receives them.
                                program?.mapResultsToExercises()

                                program?.let {
                                    // Looks the workout up by the number read from the event; a
                                    // null result skips the callback but still hides loading.
                                    val workout = program.workout(workout)


                                    workout?.let { work ->
                                        didSelectWorkout(work)
                                    }

                                    // Records, from this reply, whether an app-rating prompt may
                                    // be shown.
                                    UserPreferences().displayAppRatingPrompt = program.can_prompt_for_review

                                }

                                hideLoading()
                            } else {
                                Log.e("workout", response.message())
                                failed()
                            }
                        }

                        override fun onFailure(call: Call<Program>, t: Throwable) {
                            Log.e("workout", t.message ?: "")
                            failed()
                        }
                    }
            )
        }
    }

    fun assessment(event: ScheduleEvent, assessment: (Assessment) -> Unit, error: () -> Unit) {
        didSelectAssessment = assessment
        this.error = error

        fetchAssessmentEvent(event.id)
    }

    private fun fetchAssessmentEvent(id: Int) {
        val ids = UserPreferences().identifiers

        loading.value = View.VISIBLE
        displayLoading()

        if (ids != null) {
            api.getScheduleEvent(ids.trainer, ids.client, id).enqueue(
                    object : Callback<ScheduleEvent> {
                        override fun onResponse(call: Call<ScheduleEvent>, response: Response<ScheduleEvent>) {
                            if (response.isSuccessful) {
                                loading.value = View.GONE

                                val scheduleEvent = response.body()

                                scheduleEvent?.let {
                                    val data = scheduleEvent.linked_item?.data
                                    // Round-trips the untyped map through Gson JSON to get a typed
                                    // Assessment, so the map's keys must match Assessment's field
                                    // names.
                                    val assessmentJson = Gson().toJson(data)

                                    val assessment = Gson().fromJson(assessmentJson, Assessment::class.java)

                                    didSelectAssessment(assessment)
                                }

                                hideLoading()
                            } else failed()
                        }

                        override fun onFailure(call: Call<ScheduleEvent>, t: Throwable) {
                            failed()
                        }

                    }
            )
        }
    }

    fun form(event: ScheduleEvent, form: (AdminForm) -> Unit, error: () -> Unit) {
        didSelectForm = form
        this.error = error

        fetchFormEvent(event.id)
    }

    private fun fetchFormEvent(id: Int) {
        val ids = UserPreferences().identifiers

        loading.value = View.VISIBLE
        displayLoading()

        if (ids != null) {
            api.getScheduleEvent(ids.trainer, ids.client, id).enqueue(
                    object : Callback<ScheduleEvent> {
                        override fun onResponse(call: Call<ScheduleEvent>, response: Response<ScheduleEvent>) {
                            if (response.isSuccessful) {
                                loading.value = View.GONE

                                val scheduleEvent = response.body()

                                scheduleEvent?.let {
                                    val data = scheduleEvent.linked_item?.data
                                    val formJson = Gson().toJson(data)

                                    // Same JSON round-trip as for assessments, targeting
                                    // AdminForm.
                                    val form = Gson().fromJson(formJson, AdminForm::class.java)

                                    didSelectForm(form)
                                }

                                hideLoading()
                            } else failed()
                        }

                        override fun onFailure(call: Call<ScheduleEvent>, t: Throwable) {
                            failed()
                        }

                    }
            )
        }
    }

    fun coaching(event: ScheduleEvent, attachment: (Attachment) -> Unit, error: () -> Unit) {
        didSelectCoaching = attachment
        this.error = error

        // Only document attachments need a network fetch; other types are built from the event's
        // own linked item.
        if (event.sub_type == AttachmentType.Doc.type) {
            // A text document's body comes with the full event
            val ids = UserPreferences().identifiers ?: return
            displayLoading()
            api.getScheduleEvent(ids.trainer, ids.client, event.id).enqueue(object : Callback<ScheduleEvent> {
                override fun onResponse(call: Call<ScheduleEvent>, response: Response<ScheduleEvent>) {
                    val item = response.body()?.linked_item
                    // Success also needs a linked item; a reply without one counts as a failure.
                    if (response.isSuccessful && item != null) {
                        hideLoading()
                        // Title and URL come from the fetched item; the body is the string under
                        // "body" in its data, or null.
                        didSelectCoaching(Attachment(item.title_1, event.sub_type, item.url, item.data?.get("body") as? String))
                    } else failed()
                }

                override fun onFailure(call: Call<ScheduleEvent>, t: Throwable) {
                    failed()
                }
            })
        } else {
            // Non-document attachments carry no body and show no loading; a null linked item means
            // neither callback runs.
            event.linked_item?.let { didSelectCoaching(Attachment(it.title_1, event.sub_type, it.url, null)) }
        }
    }

    /**
     * Shared failure path: clears both loading signals, then calls the most recently stored error
     * callback.
     */
    private fun failed() {
        loading.value = View.GONE
        hideLoading()
        error()
    }
}
