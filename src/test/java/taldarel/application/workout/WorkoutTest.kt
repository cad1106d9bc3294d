/*
 * Drives a workout started from the seed program through WorkoutServerTest's helpers. Each test
 * calls startWorkout to reach WorkoutActivity's landing, then opens the Overview, list view or
 * card view and checks what the seed's two exercises show. Rows and cards are read only after
 * waitFor sees them laid out, because the lists fill from the test server asynchronously. Past the
 * views, the tests follow a card's buttons into the instructions dialog, the video player and the
 * form-video recorder, whose upload is checked against the results the server stores.
 */
package taldarel.application.workout

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import taldarel.addCamera
import taldarel.recordAndUpload
import taldarel.application.workout.landing.WorkoutLandingFragment
import taldarel.application.workout.results.add.WorkoutResultAddFragment
import taldarel.application.workout.video.WorkoutVideoFragment
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.shared.ui.VideoRecordFragment.ViewState

/** A workout's landing, its list and card views, and what an exercise's card offers. */
class WorkoutTest : WorkoutServerTest() {

    @Test
    fun theLandingNamesTheWorkoutAndItsOverviewLeadsToTheExercises() {
        val workout = startWorkout()
        val landing = workout.shown<WorkoutLandingFragment>().requireView()
        // The exercise count appears only once the workout has loaded, so the title is checked
        // after waiting for it.
        waitFor { landing.text(R.id.workoutExercises) == "2 Exercises" }
        assertEquals("Full Body A", landing.text(R.id.workoutTitle))

        // Overview puts an intro card at position 0, so the exercises start at 1. In the Card
        // view, Back Squat is at 0.
        val cards = workout.cards(R.id.button_overview)
        assertEquals("Full Body A", cards.card(0).text(R.id.card_intro_title))
        cards.card(0).findViewById<View>(R.id.card_lets_go).performClick()
        // The intro's button scrolls the list; waiting for position 1 to be fully visible confirms
        // the scroll landed on the first exercise.
        waitFor { (cards.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 1 }
        assertEquals("Back Squat", cards.card(1).text(R.id.card_exercise_name))
    }

    @Test
    fun theListViewListsTheExercisesAndATappedColumnOpensTheFormOnItsField() {
        val workout = startWorkout()
        workout.open(R.id.button_list_view)
        val exercise = workout.list(R.id.workout_exercises_list, 2).getChildAt(0)
        assertEquals("Back Squat", exercise.text(R.id.workout_exercise_name))
        assertEquals("Sets: 3, Reps: 8, Tempo: 3010, Rest: 90s", exercise.text(R.id.workout_exercise_parameters))
        val columns = exercise.findViewById<RecyclerView>(R.id.workout_exercise_results)
        assertEquals(listOf("Weight", "Reps", "Notes"), columns.texts(R.id.exercise_preview_row_label))

        // Child 1 is the Reps column (the labels are Weight, Reps, Notes), so the form must open
        // with its Reps field focused.
        columns.getChildAt(1).performClick()
        val reps = workout.shown<WorkoutResultAddFragment>().field("Reps")
        waitFor { reps.hasFocus() }
    }

    @Test
    fun aCardScrollThatComesDueAsTheWorkoutClosesDoesNothing() {
        val workout = startWorkout()
        workout.open(R.id.button_list_view)
        val exercise = workout.list(R.id.workout_exercises_list, 2).getChildAt(0)
        // Saves a set with no values typed, which sets off the card scroll's timer described
        // below.
        workout.addSet(exercise.findViewById<RecyclerView>(R.id.workout_exercise_results).getChildAt(1))
        // the card scroll's timer fires; its scroll waits on the main looper while back is pressed
        Thread.sleep(1500)
        // Back is pressed while that scroll is still queued; idling the looper then runs it
        // against the closing workout, and the landing must still be shown.
        workout.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        workout.shown<WorkoutLandingFragment>()
    }

    @Test
    fun theCardViewHasACardAnExerciseThenTheFinishWhoseExitLeadsBack() {
        val workout = startWorkout()
        val cards = workout.cards()
        // Two exercise cards, then the finish card at position 2.
        assertEquals(3, cards.adapter!!.itemCount)
        assertEquals("Back Squat", cards.card(0).text(R.id.card_exercise_name))
        assertEquals("Set 1 of 3", cards.card(0).text(R.id.card_exercise_set))
        assertEquals("Deadlift", cards.card(1).text(R.id.card_exercise_name))
        // a program's workout has no event to check in
        assertEquals(View.GONE, cards.card(2).findViewById<View>(R.id.card_checkin).visibility)
        cards.card(2).findViewById<View>(R.id.card_exit).performClick()
        workout.shown<WorkoutLandingFragment>()
    }

    @Test
    fun anExercisesInstructionsShowItsParametersAndDescription() {
        startWorkout().cards().card(0).findViewById<View>(R.id.card_instructions).performClick()
        // The instructions open as an AlertDialog whose message is the parameters line, a blank
        // line, then the description.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("Back Squat", dialog.title.toString())
        assertEquals("Sets: 3, Reps: 8, Tempo: 3010, Rest: 90s\n\nKeep your back straight.", dialog.message.toString())
    }

    @Test
    fun anExercisesVideoOpensInThePlayer() {
        val workout = startWorkout()
        workout.cards().card(0).findViewById<View>(R.id.card_fullscreen).performClick()
        // The fullscreen button starts VideoPlayerActivity; building it from that Intent shows
        // which media item the player loaded.
        val intent = shadowOf(workout).nextStartedActivity
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val media = player.findViewById<PlayerView>(R.id.video_player_view).player!!.currentMediaItem!!
        assertEquals("http://localhost/videos/back-squat.mp4", media.playbackProperties!!.uri.toString())
    }

    @Test
    fun aFormVideoIsRecordedAndUploaded() {
        // The camera is added before the workout starts, so the recorder finds it when the video
        // fragment opens.
        addCamera()

        val workout = startWorkout()
        workout.cards().card(0).findViewById<View>(R.id.card_video_compare).performClick()
        val video = workout.shown<WorkoutVideoFragment>()
        assertEquals(ViewState.Recording, video.viewState)
        // Once the upload finishes the fragment switches to Playing; the server's results for
        // exercise 201 must then hold the uploaded file's URL.
        recordAndUpload(video)
        waitFor { video.viewState == ViewState.Playing }
        assertTrue(storedResults(201).form_video_url.endsWith("workout-exercise.mp4"))
    }
}
