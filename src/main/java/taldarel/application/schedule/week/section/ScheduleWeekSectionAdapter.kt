/*
 * Shows a list of ScheduleEvent rows in a RecyclerView, each row a swipeable cell. Callers push
 * data through update, which replaces the list and the move flag and then rebinds every row.
 * Binding styles the title by completion and fills in text, icons and a saving spinner. Swiping
 * left reports a move request and swiping right reports a check-in toggle, both through nullable
 * callbacks. The view holder reports taps on the row and on the check-in button the same way, and
 * left swipes are enabled only while canMoveEvents is true.
 */
package taldarel.application.schedule.week.section

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.ScheduleEvent
import taldarel.shared.ui.swipeactionview.SwipeActionView
import taldarel.shared.ui.swipeactionview.SwipeDirection
import taldarel.shared.ui.swipeactionview.SwipeGestureListener

class ScheduleWeekSectionAdapter(private val context: Context)
    : RecyclerView.Adapter<ScheduleWeekSectionAdapter.ViewHolder>() {

    /**
     * When any of these callbacks is null, the matching tap or swipe invokes nothing.
     */
    var didSelect: ((ScheduleEvent) -> Unit)? = null
    var didSelectMoveEvent: ((ScheduleEvent) -> Unit)? = null
    var didToggleCheckin: ((ScheduleEvent) -> Unit)? = null
    /**
     * Assigning this directly skips notifyDataSetChanged, so update is the path that also redraws
     * the rows.
     */
    var items: List<ScheduleEvent> = emptyList()
    var canMoveEvents: Boolean = false

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_schedule_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so both branches set the strike-through flag and the colour
        // explicitly; otherwise a completed row's styling would carry over to a pending one.
        if (items[position].isComplete) {
            holder.title.paintFlags = holder.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.title.setTextColor(holder.title.context.getColor(R.color.colorCoolGrey))
        } else {
            // Clearing with and plus inv removes only the strike-through bit and leaves the other
            // paint flags intact.
            holder.title.paintFlags = holder.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.title.setTextColor(holder.title.context.getColor(R.color.colorCharcoal))
        }
        holder.title.text = items[position].heading
        holder.date.text = items[position].subheading
        holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, items[position].icon))
        holder.checkinBtn.setImageDrawable(AppCompatResources.getDrawable(context, items[position].checkedInIcon))
        // INVISIBLE keeps the spinner's layout space, so the row does not shift when saving
        // changes.
        holder.saving.visibility = if (items[position].saving) View.VISIBLE else View.INVISIBLE

        // A new listener is built on each bind and captures this bind's position, so it depends on
        // update's full rebind to stay matched to items.
        val swipeGestureListener = object: SwipeGestureListener {
            override fun onSwipeChanged(
                    swipeActionView: SwipeActionView,
                    direction: SwipeDirection,
                    progress: Float) {
                // Clear any colour filter left on the check-in icon by an earlier swipe
                holder.checkinIcon.clearColorFilter()
                when (direction) {
                    SwipeDirection.Left -> {
                        // Progress above 0.35 shows the highlighted icon: at 0.4 this shows
                        // event_move_on_btn, and at 0.3 it shows event_move_btn.
                        if (progress > .35f) holder.moveIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.event_move_on_btn))
                        else holder.moveIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.event_move_btn))
                    }
                    SwipeDirection.Right -> {
                        // Completed events show undo icons and pending ones show done icons, so a
                        // right swipe acts as a toggle either way.
                        if (items[position].isComplete) {
                            if (progress > .35f) holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.event_undo_on_btn))
                            else holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.event_undo_btn))
                        } else {
                            if (progress > .35f) {
                                holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.event_done_on_btn))
                                // This tint stays on the icon until the next onSwipeChanged call
                                // clears it at its start.
                                holder.checkinIcon.setColorFilter(context.getColor(R.color.colorAccent))
                            } else holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.event_done_btn))
                        }
                    }
                    else -> { }
                }
            }

            override fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean {
                // The adapter never changes items itself, so the owner must call update for the
                // row to reflect the result.
                didSelectMoveEvent?.invoke(items[position])
                return true
            }

            override fun onSwipedRight(swipeActionView: SwipeActionView): Boolean {
                didToggleCheckin?.invoke(items[position])
                return true
            }
        }

        holder.swipeView.setSwipeGestureListener(swipeGestureListener)
        // Reapplied on every bind so that recycled cells follow the current canMoveEvents value.
        holder.swipeView.setDirectionEnabled(SwipeDirection.Left, canMoveEvents)
    }

    fun update(items: List<ScheduleEvent>, canMove: Boolean) {
        this.items = items
        this.canMoveEvents = canMove
        // A full-set notification rebinds every visible row, which refreshes each listener's
        // captured position and the left-swipe setting.
        notifyDataSetChanged()
    }

    /**
     * Declared inner so its click handlers can read the adapter's items and callbacks.
     */
    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {
        var title: TextView = item.findViewById(com.taldarel.ptd.R.id.schedule_item_title)
        var date: TextView = item.findViewById(com.taldarel.ptd.R.id.schedule_item_date)
        var icon: ImageView = item.findViewById(com.taldarel.ptd.R.id.type_icon)
        var checkinBtn: ImageButton = item.findViewById(com.taldarel.ptd.R.id.checkin_btn)
        var saving: ProgressBar = item.findViewById(com.taldarel.ptd.R.id.progressCheckin)
        var swipeView: SwipeActionView = item.findViewById(com.taldarel.ptd.R.id.list_cell_schedule_item)
        var moveIcon: ImageView = item.findViewById(com.taldarel.ptd.R.id.move_icon)
        var checkinIcon: ImageView = item.findViewById(com.taldarel.ptd.R.id.checkin_icon)

        init {
            // adapterPosition is negative while the holder has no bound position, and the check
            // skips the callback in that case.
            itemView.setOnClickListener { if (adapterPosition >= 0) didSelect?.invoke(items[adapterPosition]) }
            checkinBtn.setOnClickListener { if (adapterPosition >= 0) didToggleCheckin?.invoke(items[adapterPosition]) }
        }
    }
}
