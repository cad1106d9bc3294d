/*
 * Shows the progress photos in a two-column grid and drives the photo actions from the action bar.
 * The adapter holds both the photos and the long-press selection. The menu reads that selection to
 * compare or delete, while add and single taps go straight to the view model. Every successful
 * load, including the one after a delete, replaces the photos and clears the selection.
 */
package taldarel.application.tracking.progressPhotos.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.taldarel.R

import taldarel.coordinators.TrackingCoordinator
import taldarel.model.ProgressPhoto
import taldarel.model.TrackingMenuItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

// Grid of progress photos: a tap opens one, a long press selects it for comparing (2 to 4) or deleting (1)
class ProgressPhotosListFragment : Fragment() {
    private lateinit var viewModel: ProgressPhotosListViewModel
    /**
     * Built with the fragment rather than the view, so the photos and the selection outlive a
     * recreated view until the next load replaces them.
     */
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.progressPhotosListViewModel
        // Needed for the action menu to be shown and for its items to reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_progress_photos_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = TrackingMenuItem.ProgressPhotos.title
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val list = view.findViewById<RecyclerView>(R.id.progressPhotosList)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = adapter
        // The grid loads each time the view is made, which also clears any selection.
        fetchItems()
    }

    fun fetchItems() {
        viewModel.fetchItems { result ->
            result.onSuccess { adapter.update(it) }
            // The error's callback repeats the whole load.
            result.onFailure { activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchItems() } } }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.progress_photos_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Copied so the checks below all see one fixed selection.
        val selected = adapter.selected.toList()
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            R.id.action_add_photo -> viewModel.didSelectAddPhoto()
            // Compare needs 2 to 4 selected photos and delete needs exactly one. Any other count
            // does nothing, yet the item still counts as handled. Example: with 5 selected,
            // compare is ignored.
            R.id.action_compare_photos -> if (selected.size in 2..4) viewModel.didSelectComparePhotos(selected)
            R.id.action_delete_photo -> if (selected.size == 1) deletePhoto(selected[0])
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun deletePhoto(photo: ProgressPhoto) {
        viewModel.deleteProgressPhoto(photo.id) { result ->
            if (result.isSuccess) {
                // Reloading after a delete also clears the selection through update.
                fetchItems()
            } else {
                // A failed delete offers a saving error that retries the same photo.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { deletePhoto(photo) } }
            }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var items = listOf<ProgressPhoto>()
        /**
         * Selected photos in the order they were long-pressed; compare receives them in that
         * order.
         */
        val selected = mutableListOf<ProgressPhoto>()

        fun update(photos: List<ProgressPhoto>) {
            items = photos
            selected.clear()
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_progress_photo, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val photo = items[position]
            holder.date.text = photo.date
            // Selected photos are drawn at half opacity.
            holder.itemView.alpha = if (photo in selected) 0.5f else 1f
            Glide.with(holder.image).load(photo.photo_url).transform(CenterCrop()).into(holder.image)
            holder.itemView.setOnClickListener { viewModel.didSelectPhoto(photo) }
            holder.itemView.setOnLongClickListener {
                // A long press toggles the photo: remove succeeds when it is already selected, and
                // otherwise it is added. Returning true consumes the press, so the tap listener
                // does not fire as well.
                if (!selected.remove(photo)) selected.add(photo)
                notifyItemChanged(position)
                true
            }
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val image: ImageView = item.findViewById(R.id.progressPhotoImage)
            val date: TextView = item.findViewById(R.id.progressPhotoDate)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProgressPhotosListFragment().apply { arguments = Bundle() }
    }
}
