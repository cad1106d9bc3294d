/*
 * Passes two data-binding attributes to the dashboard adapter already set on a RecyclerView: the
 * day's event list and whether the day can be moved. Each turns a null value into a default (an
 * empty list or false) before passing it on.
 */
package taldarel.application.schedule.day

import android.content.Context

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import taldarel.application.dashboard.DashboardAdapter
import taldarel.model.ScheduleEvent

// The day's events, in the dashboard's rows
class ScheduleDayAdapter(context: Context) : DashboardAdapter(context) {

    companion object {
        /**
         * Both bindings need the RecyclerView's adapter to be a ScheduleDayAdapter before binding
         * runs, because the unchecked cast throws otherwise.
         */
        @BindingAdapter("android:dayitems")
        @JvmStatic
        fun bindItems(recyclerView: RecyclerView, events: List<ScheduleEvent>?) {
            (recyclerView.adapter as ScheduleDayAdapter).updateEvents(events ?: emptyList())
        }

        @BindingAdapter("android:canmoveday")
        @JvmStatic
        fun bindItems(recyclerView: RecyclerView, canMove: Boolean?) {
            (recyclerView.adapter as ScheduleDayAdapter).updateCanMove(canMove ?: false)
        }
    }
}
