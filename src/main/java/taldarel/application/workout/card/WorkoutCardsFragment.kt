/*
 * Shows a workout as a horizontal carousel that displays one card at a time. Its data and actions
 * come from the shared WorkoutViewModel held by WorkoutCoordinator. onCreate fetches that view
 * model, and onActivityCreated must run after it: it styles the action bar, builds the
 * RecyclerView with a slowed scroller and a PagerSnapHelper, fills the adapter, and sends each
 * adapter callback to the view model or to navigation. The view model's result-added hook moves
 * the carousel forward one card after a delay, and each exercise's lastResult LiveData refreshes
 * all cards. Dragging rebinds the fully visible card to reset its video.
 */
package taldarel.application.workout.card

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.taldarel.R
import kotlin.concurrent.schedule
import java.util.Timer
import taldarel.application.workout.WorkoutViewModel
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.store.UserPreferences

class WorkoutCardsFragment : Fragment() {

  private lateinit var adapter: WorkoutCardsAdapter
  private lateinit var viewModel: WorkoutViewModel
  lateinit var workoutExerciseCardsView: RecyclerView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = WorkoutCoordinator.workoutViewModel
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    inflater.inflate(R.layout.fragment_workout_cards, container, false)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    (activity as AppCompatActivity).supportActionBar?.title = viewModel.workout.title
    (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(
      R.color.colorAccent
    )))
    (activity as AppCompatActivity).window.statusBarColor = (resources.getColor(R.color.colorAccent))

    adapter = WorkoutCardsAdapter(requireContext())

    // Overrides smoothScrollToPosition so that every programmatic smooth scroll, including the
    // ones below, uses CardSmoothScroller's slower speed instead of the default.
    val llm = object : LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false) {
      override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
      ) {
        val smoothScroller: LinearSmoothScroller = CardSmoothScroller(requireContext())
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
      }
    }

    workoutExerciseCardsView = requireView().findViewById(com.taldarel.ptd.R.id.workout_cards_view)
    workoutExerciseCardsView.layoutManager = llm
    workoutExerciseCardsView.adapter = adapter
    workoutExerciseCardsView.isNestedScrollingEnabled = false

    // Snaps each drag or fling so that one card ends fully in view for
    // findFirstCompletelyVisibleItemPosition below.
    val snapHelper: SnapHelper = PagerSnapHelper()
    snapHelper.attachToRecyclerView(workoutExerciseCardsView)

    workoutExerciseCardsView.addOnScrollListener(scrollListener)

    adapter.items = viewModel.getCardSections()
    adapter.event = viewModel.event
    adapter.notifyDataSetChanged()

    adapter.didSelectInstructions = {
      viewModel.didSelectInstructions(it)
    }

    adapter.didSelectResults = { exercise ->
      viewModel.didSelectPastResults(exercise)
    }

    adapter.didSelectVideo = { exercise ->
      viewModel.didSelectVideo(exercise)
    }

    adapter.didSelectFullscreenVideo = { exerciseUri ->
      activity?.let { fragmentActivity ->
        val intent = VideoPlayerActivity.newIntent(fragmentActivity)
        intent.putExtra("item", Attachment("", AttachmentType.Video.type, exerciseUri, ""))
        fragmentActivity.startActivity(intent)
      }
    }

    adapter.didSelectAddResult =
      { cardId, model, row ->
        viewModel.didSelectCardAddResult(model, cardId, row)
      }

    // Moves from the first card to the second.
    adapter.didSelectLetsGo = {
      workoutExerciseCardsView.smoothScrollToPosition(1)
    }

    // After at least 10 sets, the rating prompt is shown only once, because the flag is cleared
    // first; otherwise exit goes back.
    adapter.didSelectExit = {
      if (viewModel.totalSetsAdded >= 10 && UserPreferences().displayAppRatingPrompt) {
        UserPreferences().displayAppRatingPrompt = false
        viewModel.displayAppRating()
      } else {
        requireActivity().onBackPressed()
      }
    }

    adapter.didSelectCheckin = {
      viewModel.checkin { }
    }

    // Waits 1200 ms on a Timer thread, then posts to the main thread, because the RecyclerView
    // must be touched there.
    viewModel.workoutResultAdded = {
      val timer = Timer()
      timer.schedule(1200) {
        workoutExerciseCardsView.post {
        // The fragment may have been removed during the delay.
        if (!isAdded) return@post
        val currentPosition =
          (workoutExerciseCardsView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // If no card is fully visible, the position is -1, so this scrolls to card 0.
        workoutExerciseCardsView.smoothScrollToPosition(currentPosition + 1)
        }
        // Cancels the timer after its single run so that its thread ends.
        timer.cancel()
      }
    }

    // A new result for any exercise rebinds every card; the observers are tied to the view
    // lifecycle, so they stop when the view is destroyed.
    viewModel.exerciseModels.forEach {
      it.lastResult.observe(viewLifecycleOwner, Observer {
        adapter.notifyDataSetChanged()
      })
    }

    GestureExclusionUtil.updateGestureExclusion(requireActivity())
  }

  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        resetVideoView()
      }
    }
  }

  private fun resetVideoView() {
    val currentPosition = (workoutExerciseCardsView.layoutManager as LinearLayoutManager)
      .findFirstCompletelyVisibleItemPosition()
    // Rebinding the card that is fully in view resets its video.
    adapter.notifyItemChanged(currentPosition)
  }
}
