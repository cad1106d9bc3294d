/*
 * Shows each scheduled event as a row with its date and yes and no buttons, whose backgrounds mark
 * the current check-in. Taps are only reported to the callback. A row changes only once new events
 * come in through the events binding adapter.
 */
package taldarel.application.tracking.habits.detail.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.model.CheckInState
import taldarel.model.HabitEvent

// A habit's scheduled days, each checked in as done or not done
class HabitScheduleAdapter(val didCheckIn: (HabitEvent, CheckInState) -> Unit) : RecyclerView.Adapter<HabitScheduleAdapter.ViewHolder>() {
    private var events = listOf<HabitEvent>()

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_habit_event, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = events[position]
        holder.date.text = event.date
        // Both backgrounds are set on every bind, so a recycled row never keeps the previous
        // event's marks.
        holder.yes.setBackgroundResource(if (event.checkedIn == CheckInState.Yes) R.drawable.checkin_on else R.drawable.checkin_off)
        holder.no.setBackgroundResource(if (event.checkedIn == CheckInState.No) R.drawable.checkin_no else R.drawable.checkin_off)
        holder.yes.setOnClickListener { didCheckIn(event, CheckInState.Yes) }
        holder.no.setOnClickListener { didCheckIn(event, CheckInState.No) }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val date: TextView = item.findViewById(R.id.habitEventDate)
        val yes: Button = item.findViewById(R.id.habitEventYes)
        val no: Button = item.findViewById(R.id.habitEventNo)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("events")
        fun bindItems(view: RecyclerView, events: List<HabitEvent>?) {
            (view.adapter as? HabitScheduleAdapter)?.let {
                // Data binding calls this for the events attribute, and it acts only when the
                // RecyclerView already holds this adapter. Null becomes an empty list. Every row
                // is redrawn, since no diff is made.
                it.events = events.orEmpty()
                it.notifyDataSetChanged()
            }
        }
    }
}
