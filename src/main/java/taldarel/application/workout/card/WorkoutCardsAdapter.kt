/*
 * Draws the card pager's items: an overview card, one card per exercise set and a closing card,
 * each with its own layout and holder. The owner assigns items and event and sets the nullable
 * callbacks. Each button's listener is attached once when its holder is created and reads the
 * callback at click time, so an unset callback makes the button do nothing. Card holders keep the
 * last bound card, stop any playing video on rebind and hand result rows to a nested preview
 * adapter. The closing card offers check-in only for an event not yet checked in.
 */
package taldarel.application.workout.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.application.workout.WorkoutExercisePreviewAdapter
import taldarel.model.CheckInState
import taldarel.model.Exercise
import taldarel.model.ScheduleEvent

class WorkoutCardsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning items or event does not notify the adapter; the owner has to call a notify method
     * after assigning.
     */
    var items = listOf<WorkoutCardSection>()
    var event: ScheduleEvent? = null

    var didSelectInstructions: ((Exercise) -> Unit)? = null
    var didSelectResults: ((Exercise) -> Unit)? = null
    var didSelectVideo: ((Exercise) -> Unit)? = null
    var didSelectFullscreenVideo: ((String?) -> Unit)? = null
    var didSelectAddResult: ((String?, WorkoutExerciseViewModel, Int) -> Unit)? = null
    var didSelectLetsGo: (() -> Unit)? = null
    var didSelectExit: (() -> Unit)? = null
    var didSelectCheckin: (() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder, and the casts in onBindViewHolder
     * depend on both agreeing.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is WorkoutCardSection.Intro -> 0
        is WorkoutCardSection.Card -> 1
        WorkoutCardSection.Finish -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.list_cell_workout_card_intro
            1 -> R.layout.list_cell_workout_card
            else -> R.layout.list_cell_workout_card_finish
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            0 -> IntroViewHolder(view)
            1 -> CardViewHolder(view)
            else -> FinishViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is WorkoutCardSection.Intro -> (holder as IntroViewHolder).bind(item)
            is WorkoutCardSection.Card -> (holder as CardViewHolder).bind(item)
            WorkoutCardSection.Finish -> (holder as FinishViewHolder).bind()
        }
    }

    inner class IntroViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val title: TextView = item.findViewById(com.taldarel.ptd.R.id.card_intro_title)
        private val note: TextView = item.findViewById(com.taldarel.ptd.R.id.card_intro_note)

        init {
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_lets_go).setOnClickListener { didSelectLetsGo?.invoke() }
        }

        fun bind(item: WorkoutCardSection.Intro) {
            title.text = item.workout.title
            note.text = item.workout.note
        }
    }

    inner class CardViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val name: TextView = item.findViewById(com.taldarel.ptd.R.id.card_exercise_name)
        private val set: TextView = item.findViewById(com.taldarel.ptd.R.id.card_exercise_set)
        private val parameters: TextView = item.findViewById(com.taldarel.ptd.R.id.card_exercise_parameters)
        private val video: VideoView = item.findViewById(com.taldarel.ptd.R.id.card_exercise_video)
        private val play: Button = item.findViewById(com.taldarel.ptd.R.id.card_exercise_play)
        private val results: RecyclerView = item.findViewById(com.taldarel.ptd.R.id.card_exercise_results)
        /**
         * Set in bind. The listeners read it when clicked, so a recycled holder acts on the card
         * it currently shows.
         */
        private lateinit var card: WorkoutCardSection.Card

        init {
            results.layoutManager = LinearLayoutManager(context)
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_instructions).setOnClickListener { didSelectInstructions?.invoke(card.exercise) }
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_past_results).setOnClickListener { didSelectResults?.invoke(card.exercise) }
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_video_compare).setOnClickListener { didSelectVideo?.invoke(card.exercise) }
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_fullscreen).setOnClickListener { didSelectFullscreenVideo?.invoke(card.exercise.video_url) }
            // This button passes row 0 to the add-result callback, while taps on a result row pass
            // that row's index.
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_add_result).setOnClickListener { didSelectAddResult?.invoke(card.cardId, card.model, 0) }
            play.setOnClickListener {
                play.visibility = View.GONE
                video.setVideoPath(card.exercise.video_url)
                video.start()
            }
        }

        fun bind(item: WorkoutCardSection.Card) {
            card = item
            name.text = item.exercise.name
            // Example: set 3 of an exercise with 4 sets shows "Set 3 of 4".
            set.text = String.format("Set %d of %d", item.exercise.setNumber, item.exercise.totalSets)
            parameters.text = item.exercise.parameters
            // A recycled holder may still be playing the previous card's video, so playback stops
            // here. The play button comes back whenever the card has a video, and the video path
            // is only set when play is pressed.
            video.stopPlayback()
            play.visibility = if (item.exercise.has_video) View.VISIBLE else View.GONE
            // A new preview adapter is made for each bind. The card screen passes false and its
            // card id, while the list screen passes true and no id.
            val adapter = WorkoutExercisePreviewAdapter(item.model, false, item.cardId)
            adapter.didSelect = { _, row -> didSelectAddResult?.invoke(item.cardId, item.model, row) }
            results.adapter = adapter
        }
    }

    inner class FinishViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val checkin: Button = item.findViewById(com.taldarel.ptd.R.id.card_checkin)

        init {
            item.findViewById<Button>(com.taldarel.ptd.R.id.card_exit).setOnClickListener { didSelectExit?.invoke() }
            checkin.setOnClickListener { didSelectCheckin?.invoke() }
        }

        fun bind() {
            // Shown only when the adapter has an event whose check-in state is not Yes.
            checkin.visibility = if (event != null && event?.checkedIn != CheckInState.Yes) View.VISIBLE else View.GONE
        }
    }
}
