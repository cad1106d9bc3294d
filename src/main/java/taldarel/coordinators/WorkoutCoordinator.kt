/*
 * Drives the workout screens in workout_container and acts as the ViewModelProvider factory for
 * them. The workout must be set before any view model is created, because create reads it for the
 * landing and workout models. Navigation methods store the chosen exercise, entry, card or rating
 * in private fields, and create reads those fields afterwards. The workout, results and timer view
 * models are cached; the others are rebuilt on each read. Edits to results come back through
 * reloadResults, which refetches the program and pushes the new results into the cached models.
 */
package taldarel.coordinators

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taldarel.R
import taldarel.application.settings.appReview.AppFeedbackFragment
import taldarel.application.settings.appReview.AppFeedbackViewModel
import taldarel.application.settings.appReview.AppRatingFragment
import taldarel.application.settings.appReview.AppRatingViewModel
import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.application.workout.WorkoutFragment
import taldarel.application.workout.WorkoutViewModel
import taldarel.application.workout.landing.WorkoutLandingFragment
import taldarel.application.workout.landing.WorkoutLandingViewModel
import taldarel.application.workout.results.add.WorkoutResultAddFragment
import taldarel.application.workout.results.add.WorkoutResultAddViewModel
import taldarel.application.workout.results.detail.WorkoutResultsDetailFragment
import taldarel.application.workout.results.detail.WorkoutResultsViewModel
import taldarel.application.workout.results.edit.WorkoutResultEditFragment
import taldarel.application.workout.results.edit.WorkoutResultEditViewModel
import taldarel.application.workout.timer.WorkoutTimerFragment
import taldarel.application.workout.timer.WorkoutTimerViewModel
import taldarel.application.workout.video.WorkoutVideoFragment
import taldarel.application.workout.video.WorkoutVideoViewModel
import taldarel.model.Exercise
import taldarel.model.ExerciseResult
import taldarel.model.Program
import taldarel.model.ResultSet
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object WorkoutCoordinator : ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    /**
     * Set by start and update and used by every transaction and dialog; use before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Passed to the workout view model when it is built; changing it later does not reach a cached
     * instance.
     */
    var event: ScheduleEvent? = null
    /**
     * Read by reloadResults, which skips the refetch while this is null.
     */
    var programId: Int? = null
    var workoutId: Int? = null
    lateinit var workout: Workout

    /**
     * Cleared by start; replaced whenever the workout getter sees a different Workout instance.
     */
    private var workoutVM: WorkoutViewModel? = null
    private var resultsVM: WorkoutResultsViewModel? = null
    /**
     * Built outside create and kept until start stops it and shuts it down.
     */
    private var timerVM: WorkoutTimerViewModel? = null

    private var selectedExercise: Exercise? = null
    /**
     * These three are stored by showAddResult and passed to the add-result view model; the model
     * must be set first or create throws.
     */
    private var addResultModel: WorkoutExerciseViewModel? = null
    private var addResultCardId: String? = null
    private var addResultField = 0
    /**
     * Stored by showEditResult for the edit view model; entry and set are asserted non-null there.
     */
    private var editEntry: ExerciseResult? = null
    private var editSet: ResultSet? = null
    private var editSetNumber = 0
    private var editDate = ""
    /**
     * Stored by showAppFeedback and read when the feedback view model is built.
     */
    private var feedbackRating = 0

    val workoutLandingViewModel: WorkoutLandingViewModel
        get() = create(WorkoutLandingViewModel::class.java)

    // one view model per workout: the list, the cards and the result forms share it
    val workoutViewModel: WorkoutViewModel
        get() {
            val vm = workoutVM
            // The cached model is reused only while it wraps the same Workout instance, compared
            // by identity and not by equality. Assigning another workout makes the next read build
            // and cache a new model.
            if (vm != null && vm.workout === workout) return vm
            return create(WorkoutViewModel::class.java).also { workoutVM = it }
        }

    val workoutResultAddViewModel: WorkoutResultAddViewModel
        get() = create(WorkoutResultAddViewModel::class.java)

    val workoutResultEditViewModel: WorkoutResultEditViewModel
        get() = create(WorkoutResultEditViewModel::class.java)

    val workoutResultsViewModel: WorkoutResultsViewModel
        get() = resultsVM ?: create(WorkoutResultsViewModel::class.java).also { resultsVM = it }

    val workoutVideoViewModel: WorkoutVideoViewModel
        get() = create(WorkoutVideoViewModel::class.java)

    val workoutTimerViewModel: WorkoutTimerViewModel
        get() = timerVM ?: WorkoutTimerViewModel(activity.applicationContext).also { timerVM = it }

    val appRatingViewModel: AppRatingViewModel
        get() = create(AppRatingViewModel::class.java)

    val appFeedbackViewModel: AppFeedbackViewModel
        get() = create(AppFeedbackViewModel::class.java)

    override fun start(activity: FragmentActivity) {
        this.activity = activity
        // Dropping the cached model forces the next read to build one for the current workout.
        workoutVM = null
        timerVM?.stopTimer()
        // The old timer is stopped and its tts shut down before the reference is dropped.
        timerVM?.tts?.shutdown()
        timerVM = null
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.workout_container, WorkoutLandingFragment.newInstance())
            .commit()
    }

    override fun update(activity: FragmentActivity) {
        // Only rebinds the activity, so the cached view models survive.
        this.activity = activity
    }

    private fun push(fragment: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.workout_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showWorkout(page: Int, intro: Boolean) {
        // The flag is set on the cached model before the push, so the new fragment reads it from
        // the same instance.
        workoutViewModel.showIntro = intro
        push(WorkoutFragment.newInstance(page))
    }

    /**
     * The three entry points differ only in the starting page and the intro flag: cards with the
     * intro, the list, or cards without it.
     */
    internal fun showIntro(workout: Workout) = showWorkout(WorkoutFragment.PAGE_CARDS, true)

    internal fun showWorkoutList(workout: Workout) = showWorkout(WorkoutFragment.PAGE_LIST, false)

    internal fun showWorkoutCard(workout: Workout) = showWorkout(WorkoutFragment.PAGE_CARDS, false)

    fun showTimer() {
        // Shown directly on the fragment manager without a back stack entry.
        WorkoutTimerFragment.newInstance().show(activity.supportFragmentManager, "workoutTimer")
    }

    internal fun dismissWorkout() {
        // The timer is stopped, then the whole activity finishes instead of popping a screen.
        timerVM?.stopTimer()
        activity.finish()
    }

    internal fun showInstructions(exercise: Exercise) {
        // The message joins the parameters and the description with a blank line. Empty parts and
        // a null description are dropped, so parameters alone show with no trailing gap.
        AlertDialog.Builder(activity)
            .setTitle(exercise.name)
            .setMessage(listOf(exercise.parameters, exercise.exDescription ?: "").filter { it.isNotEmpty() }.joinToString("\n\n"))
            .setPositiveButton("OK", null)
            .show()
    }

    internal fun showPastResults(exercise: Exercise) {
        // Must be stored first, because create reads selectedExercise with !!; a new results model
        // then replaces the cached one.
        selectedExercise = exercise
        resultsVM = create(WorkoutResultsViewModel::class.java)
        // Results are set only when the exercise has some; otherwise the model keeps its initial
        // state.
        exercise.exResults?.let { resultsVM?.setResult(it) }
        push(WorkoutResultsDetailFragment.newInstance())
    }

    internal fun showVideoComparision(exercise: Exercise) {
        // Stored for the video view model, which reads it with !! when created.
        selectedExercise = exercise
        WorkoutVideoFragment.newInstance().show(activity.supportFragmentManager, "workoutVideo")
    }

    internal fun showAddResult(model: WorkoutExerciseViewModel, cardId: String?, field: Int) {
        addResultModel = model
        addResultCardId = cardId
        addResultField = field
        WorkoutResultAddFragment.newInstance().show(activity.supportFragmentManager, "workoutResultAdd")
    }

    internal fun showEditResult(entry: ExerciseResult, set: ResultSet, setNumber: Int, date: String) {
        editEntry = entry
        editSet = set
        editSetNumber = setNumber
        editDate = date
        WorkoutResultEditFragment.newInstance().show(activity.supportFragmentManager, "workoutResultEdit")
    }

    // picks the result columns the chart draws on its left and right axes
    internal fun showResultTrackingChartOptions(viewModel: WorkoutResultsViewModel) {
        // Returns when no result is loaded yet.
        val columns = viewModel.result.value?.recordsets ?: return
        val names = columns.map { it.name }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle("Left axis")
            .setItems(names) { _, left ->
                viewModel.recordIndexLeft = left
                // The left index is already set when this opens. In the second list, row 0 is None
                // and maps to null, and row k maps to column k - 1; for example, row 2 selects the
                // second column.
                AlertDialog.Builder(activity)
                    .setTitle("Right axis")
                    .setItems(arrayOf("None") + names) { _, right ->
                        viewModel.recordIndexRight = if (right == 0) null else right - 1
                        // setResult is called again with the unchanged result once the indices
                        // change, so whatever it derives is rebuilt with them.
                        viewModel.result.value?.let { viewModel.setResult(it) }
                    }
                    .show()
            }
            .show()
    }

    // refetches the program so the past results of the selected exercise show its edits
    internal fun reloadResults() {
        // If any prerequisite is missing, such as the exercise, the program id or the stored
        // identifiers, the reload ends silently.
        val exercise = selectedExercise ?: return
        val program = programId ?: return
        val ids = UserPreferences().identifiers ?: return
        // The request runs asynchronously; the callbacks run later, after the calling code has
        // moved on.
        NetworkProvider.ptdApi().getProgram(ids.trainer, ids.client, program).enqueue(object : Callback<Program> {
            override fun onResponse(call: Call<Program>, response: Response<Program>) {
                // Results are keyed by the exercise id as text, so id 42 reads key "42"; a missing
                // body or key drops the response.
                val result = response.body()?.results?.get(exercise.exercise_id.toString()) ?: return
                // Every exercise model with that id is updated, not only the one that was edited.
                workoutViewModel.exerciseModels
                    .filter { it.exercise.exercise_id == exercise.exercise_id }
                    .forEach { it.exercise.exResults = result }
                // The stored exercise is updated too, so reopening its past results shows the new
                // data.
                exercise.exResults = result
                resultsVM?.setResult(result)
            }

            // Failures are ignored, and the screens keep their old results.
            override fun onFailure(call: Call<Program>, t: Throwable) {}
        })
    }

    internal fun showAppRating() {
        // Shown directly on the fragment manager with no stored state.
        AppRatingFragment().show(activity.supportFragmentManager, "appRating")
    }

    internal fun showAppFeedback(rating: Int) {
        // Stored before the dialog so that create can pass the rating to the feedback view model.
        feedbackRating = rating
        AppFeedbackFragment.newInstance(true).show(activity.supportFragmentManager, "appFeedback")
    }

    /**
     * Reads the stored fields at call time. The !! branches throw NullPointerException if their
     * screen opens before the matching show method has stored its data. Unregistered classes throw
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val vm = when (modelClass) {
            WorkoutLandingViewModel::class.java -> WorkoutLandingViewModel(
                workout,
                didSelectOverview = WorkoutCoordinatorShowIntro(this),
                didSelectCardView = WorkoutCoordinatorShowWorkoutCard(this),
                didSelectListView = WorkoutCoordinatorShowWorkoutList(this),
                didSelectClose = WorkoutCoordinatorDismissWorkoutFromLanding(this)
            )
            // The workoutViewModel getter caches the result; calling create directly with this
            // class gives an uncached copy.
            WorkoutViewModel::class.java -> WorkoutViewModel(
                workout,
                event,
                WorkoutCoordinatorShowInstructions(this),
                WorkoutCoordinatorShowPastResults(this),
                WorkoutCoordinatorShowVideoComparision(this),
                WorkoutCoordinatorShowAddResultFromList(this),
                WorkoutCoordinatorShowAddResultFromCard(this),
                WorkoutCoordinatorShowAppRating(this)
            )
            WorkoutResultsViewModel::class.java -> WorkoutResultsViewModel(
                selectedExercise!!,
                WorkoutCoordinatorShowEditResult(this),
                WorkoutCoordinatorShowResultTrackingChartOptions(this),
                WorkoutCoordinatorReloadResultsFromPastResults(this)
            )
            WorkoutResultEditViewModel::class.java -> WorkoutResultEditViewModel(
                selectedExercise!!,
                editEntry!!,
                editSet!!,
                editSetNumber,
                editDate,
                onDismiss = WorkoutCoordinatorReloadResultsFromEditResult(this)
            )
            AppRatingViewModel::class.java -> AppRatingViewModel(
                displayFeedback = WorkoutCoordinatorShowAppFeedback(this),
                didExitRating = WorkoutCoordinatorDismissWorkoutFromAppRating(this)
            )
            AppFeedbackViewModel::class.java -> AppFeedbackViewModel(feedbackRating, WorkoutCoordinatorDismissWorkoutFromAppFeedback(this))
            // Gets the cached workout view model, so an added result lands in the instance that
            // the list and cards share.
            WorkoutResultAddViewModel::class.java -> WorkoutResultAddViewModel(
                addResultModel!!,
                workoutViewModel,
                addResultCardId,
                addResultField
            )
            WorkoutVideoViewModel::class.java -> WorkoutVideoViewModel(selectedExercise!!)

            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }

        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
