/*
 * Shows the tracking menu as the view model's list of sections, each a row with a title and an
 * icon. A tap on a row passes that section to the view model's selection callback. The action bar
 * gets the tracking title and no up arrow. The items are read once when the view is created, so
 * the menu reflects the user's sections at that moment.
 */
package taldarel.application.tracking.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.R

import taldarel.coordinators.TrackingCoordinator
import taldarel.model.TrackingMenuItem

class TrackingMenuFragment : Fragment() {
    private lateinit var viewModel: TrackingMenuViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.trackingMenuViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tracking_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.title_tracking)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        val list = view.findViewById<RecyclerView>(R.id.trackingMenuList)
        list.layoutManager = LinearLayoutManager(context)
        // items is recomputed on each read, so this single read fixes the menu until the view is
        // made again.
        list.adapter = Adapter(viewModel.items)
    }

    private inner class Adapter(val items: List<TrackingMenuItem>) : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_tracking_menu_item, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.title.text = items[position].title
            // Each menu item carries its own drawable resource for the icon.
            holder.icon.setImageResource(items[position].icon)
            // Clicks go straight to the view model; the fragment does no navigation itself.
            holder.itemView.setOnClickListener { viewModel.didSelectItem(items[position]) }
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val title: TextView = item.findViewById(R.id.trackingMenuTitle)
            val icon: ImageView = item.findViewById(R.id.trackingMenuIcon)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TrackingMenuFragment().apply { arguments = Bundle() }
    }
}
