/*
 * Base for the tracking list screens: a subclass supplies how items are loaded, bound into a row's
 * title and detail, and selected. Once the view exists, it sets the action bar title and up arrow
 * and loads the items. On success it installs a fresh adapter over them; a failure opens a loading
 * error whose callback loads again. The up arrow goes back.
 */
package taldarel.application.tracking.menu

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

import taldarel.model.TrackingMenuItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

// A tracking menu item's list: a row an item with its title and detail; tapping a row selects the item
abstract class TrackingListFragment<T>(private val menuItem: TrackingMenuItem) : Fragment() {
    /**
     * Set in onCreateView. The fetch callback uses it, which is why loading starts only in
     * onViewCreated.
     */
    private lateinit var list: RecyclerView

    abstract fun fetchItems(complete: (Result<List<T>>) -> Unit)

    abstract fun bind(item: T, title: TextView, detail: TextView)

    abstract fun select(item: T)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onOptionsItemSelected would not be called for the up arrow.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = menuItem.title
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        fetch()
    }

    private fun fetch() {
        // Each successful load replaces the adapter, so earlier rows are dropped rather than
        // merged.
        fetchItems { result ->
            result.onSuccess { list.adapter = Adapter(it) }
            result.onFailure { activity?.let { a -> ErrorDialog.displayError(a, ErrorType.Loading) { fetch() } } }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inner, so that rows can call the subclass's bind and select.
     */
    private inner class Adapter(val items: List<T>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_result_tracking, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            bind(items[position], holder.title, holder.detail)
            // The tapped item is looked up by the position given at bind time.
            holder.itemView.setOnClickListener { select(items[position]) }
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val title: TextView = item.findViewById(R.id.resultTrackingName)
            val detail: TextView = item.findViewById(R.id.resultTrackingDetail)
        }
    }
}
