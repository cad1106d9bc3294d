/*
 * Shows schedule events as swipeable list rows and passes taps and swipes to callbacks set by the
 * caller. Data comes in through the two data-binding adapters in the companion object. Each one
 * casts the RecyclerView's adapter to this class and calls updateEvents or updateCanMove, which
 * replace the state and redraw every row. onBindViewHolder styles each row from its event and
 * installs a swipe listener: a right swipe toggles check-in, and a left swipe asks to move the
 * event, but only while canMoveEvents is true. The ViewHolder sends cell taps and check-in button
 * presses to the same callbacks.
 */
package taldarel.application.dashboard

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
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import kotlin.jvm.JvmStatic

import taldarel.model.ScheduleEvent
import taldarel.shared.ui.swipeactionview.SwipeActionView
import taldarel.shared.ui.swipeactionview.SwipeDirection
import taldarel.shared.ui.swipeactionview.SwipeGestureListener

open class DashboardAdapter(internal val context: Context): RecyclerView.Adapter<DashboardAdapter.ViewHolder>() {
    var scheduleItems: List<ScheduleEvent> = emptyList()
    /**
     * Read only at bind time, so change it through updateCanMove, which rebinds the rows.
     */
    var canMoveEvents = false

    /**
     * When a callback is null, the matching tap or swipe does nothing. Otherwise it receives the
     * event at the row's position.
     */
    var didSelect: ((ScheduleEvent) -> Unit)? = null
    var didToggleCheckin: ((ScheduleEvent) -> Unit)? = null
    var didSelectMoveEvent: ((ScheduleEvent) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_schedule_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = scheduleItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set the flags and the colour because holders are recycled. A holder that
        // showed a completed event must lose its strike-through when it is reused for an
        // incomplete one.
        if (scheduleItems[position].isComplete) {
            holder.title.paintFlags = holder.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.title.setTextColor(holder.title.context.getColor(R.color.colorCoolGrey))
        }
        else {
            // ANDing with the inverted flag clears only the strike-through bit and leaves the
            // other paint flags as they were.
            holder.title.paintFlags = holder.title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.title.setTextColor(holder.title.context.getColor(R.color.colorCharcoal))
        }
        holder.title.text = scheduleItems[position].heading
        holder.date.text = scheduleItems[position].subheading

        holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, scheduleItems[position].icon))
        holder.checkinBtn.setImageDrawable(AppCompatResources.getDrawable(context, scheduleItems[position].checkedInIcon))
        // INVISIBLE hides the spinner but keeps its layout space, so the row does not shift while
        // an event is saving.
        holder.saving.visibility = if (scheduleItems[position].saving) View.VISIBLE else View.INVISIBLE

        // A new listener replaces the previous one on each bind. It captures this bind's position
        // and looks up the event in the current list when the swipe happens.
        holder.swipeView.setSwipeGestureListener(object: SwipeGestureListener {
            override fun onSwipedRight(swipeActionView: SwipeActionView): Boolean {
                didToggleCheckin?.invoke(scheduleItems[position])
                return true
            }
            override fun onSwipedLeft(swipeActionView: SwipeActionView): Boolean {
                didSelectMoveEvent?.invoke(scheduleItems[position])
                return true
            }
            override fun onSwipeChanged(swipeActionView: SwipeActionView, direction: SwipeDirection, progress: Float) {
                // The accent tint is applied only in the "done on" state, so it is cleared first
                // to keep it off every other icon variant.
                holder.checkinIcon.clearColorFilter()
                // Past the threshold the "on" variant of the action icon is shown
                when (direction) {
                    SwipeDirection.Right -> {
                        if (scheduleItems[position].isComplete) {
                            // The comparison is strict: a progress of 0.5 shows the "on" icon,
                            // while exactly 0.35 still shows the plain one.
                            if (progress > 0.35) {
                                holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context,
                                    R.drawable.event_undo_on_btn
                                ))
                            }
                            else {
                                holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context,
                                    R.drawable.event_undo_btn
                                ))
                            }
                        }
                        else {
                            if (progress > 0.35) {
                                holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context,
                                    R.drawable.event_done_on_btn
                                ))
                                holder.checkinIcon.setColorFilter(context.getColor(R.color.colorAccent))
                            }
                            else {
                                holder.checkinIcon.setImageDrawable(AppCompatResources.getDrawable(context,
                                    R.drawable.event_done_btn
                                ))
                            }
                        }
                    }
                    SwipeDirection.Left -> {
                        if (progress > 0.35) {
                            holder.moveIcon.setImageDrawable(AppCompatResources.getDrawable(context,
                                R.drawable.event_move_on_btn
                            ))
                        }
                        else {
                            holder.moveIcon.setImageDrawable(AppCompatResources.getDrawable(context,
                                R.drawable.event_move_btn
                            ))
                        }
                    }
                    else -> {}
                }
            }
        })
        // updateCanMove rebinds every row, so changing the flag applies to all visible rows.
        holder.swipeView.setDirectionEnabled(SwipeDirection.Left, canMoveEvents)
    }

    fun updateEvents(items: List<ScheduleEvent>) {
        scheduleItems = items
        // Every row is rebound without diffing, and any swipe listeners set up earlier are
        // replaced.
        notifyDataSetChanged()
    }

    fun updateCanMove(canMove: Boolean) {
        canMoveEvents = canMove
        notifyDataSetChanged()
    }

    /**
     * Declared inner so the click handlers can read scheduleItems and the callbacks. The views are
     * looked up once per holder.
     */
    inner class ViewHolder(item: View): RecyclerView.ViewHolder(item) {
        var title: TextView = item.findViewById<TextView>(com.taldarel.ptd.R.id.schedule_item_title)
        var date: TextView = item.findViewById<TextView>(com.taldarel.ptd.R.id.schedule_item_date)
        var icon: ImageView = item.findViewById<ImageView>(com.taldarel.ptd.R.id.type_icon)
        var checkinBtn: ImageButton = item.findViewById<ImageButton>(com.taldarel.ptd.R.id.checkin_btn)
        var saving: ProgressBar = item.findViewById<ProgressBar>(com.taldarel.ptd.R.id.progressCheckin)
        var swipeView: SwipeActionView = item.findViewById<SwipeActionView>(com.taldarel.ptd.R.id.list_cell_schedule_item)
        var moveIcon: ImageView = item.findViewById<ImageView>(com.taldarel.ptd.R.id.move_icon)
        var checkinIcon: ImageView = item.findViewById<ImageView>(com.taldarel.ptd.R.id.checkin_icon)

        init {
            item.setOnClickListener {
                // adapterPosition is negative when the holder is no longer bound to a position,
                // and this check stops it from being used as a list index.
                if (adapterPosition >= 0) {
                    didSelect?.invoke(scheduleItems[adapterPosition])
                }
            }
            checkinBtn.setOnClickListener {
                if (adapterPosition >= 0) {
                    didToggleCheckin?.invoke(scheduleItems[adapterPosition])
                }
            }
        }
    }

    companion object {
        @BindingAdapter("android:events")
        @JvmStatic
        fun RecyclerView.bindItems(events: List<ScheduleEvent>?) {
            // Requires that the RecyclerView's adapter is already set to this class before binding
            // runs, because the cast fails otherwise. A null list becomes empty.
            val adapter = adapter as DashboardAdapter
            adapter.updateEvents(events ?: emptyList())
        }

        @BindingAdapter("android:canmove")
        @JvmStatic
        fun RecyclerView.bindItems(canMove: Boolean?) {
            val adapter = adapter as DashboardAdapter
            adapter.updateCanMove(canMove ?: false)
        }
    }
}
