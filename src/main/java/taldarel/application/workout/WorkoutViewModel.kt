/*
 * Holds one workout and its optional schedule event for the list and card screens, with callbacks
 * those screens call to open instructions, past results, videos and result entry. Each exercise
 * gets one WorkoutExerciseViewModel built up front. exerciseModel finds that model by detail_id,
 * so every view of an exercise shares the same model and set count. getCardSections turns the
 * workout's sections into a flat card sequence, and checkin marks the event as attended on the
 * server and locally.
 */
package taldarel.application.workout

import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import taldarel.application.workout.card.WorkoutCardSection
import taldarel.model.CheckInState
import taldarel.model.Exercise
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkoutViewModel(
    val workout: Workout,
    val event: ScheduleEvent?,
    val didSelectInstructions: (Exercise) -> Unit,
    val didSelectPastResults: (Exercise) -> Unit,
    val didSelectVideo: (Exercise) -> Unit,
    val didSelectAddResult: (WorkoutExerciseViewModel, String?, Int) -> Unit,
    val didSelectCardAddResult: (WorkoutExerciseViewModel, String?, Int) -> Unit,
    val displayAppRating: () -> Unit
) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    val exerciseModels: List<WorkoutExerciseViewModel> = workout.allExercises().map { WorkoutExerciseViewModel(it) }

    var workoutResultAdded: (() -> Unit)? = null

    // the card view opens on the overview card when the workout was opened from its overview
    var showIntro = true

    val totalSetsAdded: Int
        get() = exerciseModels.sumOf { it.setCount }

    /**
     * first throws NoSuchElementException when no model has that detail_id.
     */
    fun exerciseModel(exercise: Exercise): WorkoutExerciseViewModel =
        exerciseModels.first { it.exercise.detail_id == exercise.detail_id }

    // one card a set of each exercise in the workout's sequence, between the overview and the finish card
    fun getCardSections(): List<WorkoutCardSection> {
        // Example: with showIntro true and one exercise with detail_id 7 appearing as sets 1 and
        // 2, the cards are Intro, Card "7-1", Card "7-2", Finish. The id string tells the sets of
        // one exercise apart.
        val cards = mutableListOf<WorkoutCardSection>()
        if (showIntro) cards.add(WorkoutCardSection.Intro(workout))
        workout.getSectionExercises().values.flatten().forEach {
            cards.add(WorkoutCardSection.Card(exerciseModel(it), it, "${it.detail_id}-${it.setNumber}"))
        }
        cards.add(WorkoutCardSection.Finish)
        return cards
    }

    fun checkin(complete: (Result<Boolean>) -> Unit) {
        // Without an event or stored identifiers it returns without calling complete.
        val event = event ?: return
        val identifiers = UserPreferences().identifiers ?: return
        api.scheduleCheckin(identifiers.trainer, identifiers.client, event.id, CheckInState.Yes.type).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Updating the local event lets later reads of it see the new state without a
                    // reload.
                    event.checked_in_as = CheckInState.Yes.type
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                complete(Result.failure(t))
            }
        })
    }
}
