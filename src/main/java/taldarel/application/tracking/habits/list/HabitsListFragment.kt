/*
 * Shows the client's habits in the shared tracking list, loading them and forwarding a tapped
 * habit through the view model.
 */
package taldarel.application.tracking.habits.list

import android.os.Bundle
import android.widget.TextView

import taldarel.application.tracking.menu.TrackingListFragment
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.Habit
import taldarel.model.TrackingMenuItem

// The client's habits, each with its next scheduled day
class HabitsListFragment : TrackingListFragment<Habit>(TrackingMenuItem.Habits) {
    private lateinit var viewModel: HabitsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.habitsListViewModel
    }

    /**
     * Loading is delegated; the base list shows the result and handles errors.
     */
    override fun fetchItems(complete: (Result<List<Habit>>) -> Unit) = viewModel.fetchItems(complete)

    override fun bind(item: Habit, title: TextView, detail: TextView) {
        title.text = item.title
        // A habit with a next event reads Next: followed by that event's date; without one, the
        // detail falls back to the habit's note.
        detail.text = item.next?.let { "Next: ${it.date}" } ?: item.note
    }

    override fun select(item: Habit) = viewModel.didSelectHabit(item)

    companion object {
        @JvmStatic
        fun newInstance() = HabitsListFragment().apply { arguments = Bundle() }
    }
}
