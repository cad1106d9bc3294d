package taldarel.application.tracking.habits.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.coordinators.TrackingCoordinator
import taldarel.model.Habit
import taldarel.model.TrackingMenuItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

// The client's habits, each with its next scheduled day
class HabitsListFragment : Fragment() {
    private lateinit var viewModel: HabitsListViewModel
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.habitsListViewModel
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = TrackingMenuItem.Habits.title
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        fetchItems()
    }

    private fun fetchItems() {
        viewModel.fetchItems { result ->
            result.onSuccess { list.adapter = Adapter(it) }
            result.onFailure { activity?.let { a -> ErrorDialog.displayError(a, ErrorType.Loading) { fetchItems() } } }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class Adapter(val items: List<Habit>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_result_tracking, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val habit = items[position]
            holder.title.text = habit.title
            holder.detail.text = habit.next?.let { "Next: ${it.date}" } ?: habit.note
            holder.itemView.setOnClickListener { viewModel.didSelectHabit(habit) }
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val title: TextView = item.findViewById(R.id.resultTrackingName)
            val detail: TextView = item.findViewById(R.id.resultTrackingDetail)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = HabitsListFragment().apply { arguments = Bundle() }
    }
}
