package taldarel.application.workout

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.application.settings.appReview.AppFeedbackFragment
import taldarel.application.settings.appReview.AppRatingFragment
import taldarel.networking.NetworkProvider

/** The end of a workout: its event checked in, and the app rating asked for after a long workout. */
class WorkoutFinishTest : WorkoutServerTest() {

    private fun storedCheckIn() = NetworkProvider.ptdApi().getScheduleEvent(10, 1, 1).execute().body()!!.checked_in_as

    /** Ten sets added on the first two cards, each time waiting for the cards to move on, then the finish card's Exit: the rating prompt. */
    private fun WorkoutActivity.exitAfterTenSets(): View {
        // Sets alternate between cards 0 and 1. A set on card 0 moves to card 1, and a set on card
        // 1 moves to the finish card, card 2.
        val cards = cards()
        repeat(10) {
            addSet(cards.card(it % 2).findViewById(R.id.card_add_result))
            waitFor { (cards.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == it % 2 + 1 }
        }
        // Exiting after ten sets brings up the rating prompt.
        cards.card(2).findViewById<View>(R.id.card_exit).performClick()
        return shown<AppRatingFragment>().requireView()
    }

    @Test
    fun aWorkoutFromTheDashboardIsCheckedInOnItsFinishCard() {
        // the seed's event is checked in: the client first undoes that on the dashboard
        dashboardWorkoutRow().findViewById<View>(R.id.checkin_btn).performClick()
        // The workout only offers a check-in once its event is no longer checked in.
        waitFor { storedCheckIn() == "missed" }
        val cards = start(viewWorkoutFromDashboard(workoutRow())).cards()
        val checkIn = cards.card(2).findViewById<View>(R.id.card_checkin)
        // The finish card shows a check-in button for an event not checked in.
        assertEquals(View.VISIBLE, checkIn.visibility)
        checkIn.performClick()
        waitFor { storedCheckIn() == "yes" }
    }

    /** A workout of ten sets exited, then [star] tapped in the rating prompt and submitted. */
    private fun rateWorkout(star: Int): Pair<WorkoutActivity, View> {
        val workout = startWorkout()
        val rating = workout.exitAfterTenSets()
        rating.findViewById<View>(star).performClick()
        rating.findViewById<View>(R.id.add_feedback_submit).performClick()
        return workout to rating
    }

    @Test
    fun fiveStarsOfferTheStoreRating() {
        val (workout, rating) = rateWorkout(R.id.rating5)
        // Five stars reveal the option to leave a store rating.
        waitFor { rating.findViewById<View>(R.id.leave_rating).isShown }

        rating.findViewById<View>(R.id.rating_cancel).performClick()
        // Cancelling still sends the rating, marked as not completed, and closes the workout.
        waitFor { workout.isFinishing && server.appRatings().isNotEmpty() }
        assertEquals(listOf("5" to "false"), server.appRatings().map { it["rating"] to it["completed"] })
    }

    @Test
    fun fewerStarsAskForFeedbackAndSendIt() {
        val workout = rateWorkout(R.id.rating3).first
        val feedback = workout.shown<AppFeedbackFragment>().requireView()
        feedback.findViewById<EditText>(R.id.feedback_input).setText("More mobility work")
        feedback.findViewById<View>(R.id.add_feedback_submit).performClick()
        waitFor { feedback.findViewById<View>(R.id.feedback_complete).isShown }
        // Two ratings are sent: the stars with empty feedback, then the same stars with the text.
        assertEquals(listOf("3" to "", "3" to "More mobility work"), server.appRatings().map { it["rating"] to it["feedback"] })

        feedback.findViewById<View>(R.id.feedback_complete).performClick()
        // Closing the thank-you screen ends the workout.
        waitFor { workout.isFinishing }
    }
}
