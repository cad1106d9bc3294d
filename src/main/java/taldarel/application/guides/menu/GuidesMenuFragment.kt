/*
 * Builds the guides menu from four parts. These are a folder list drawn by hand from the view
 * model's folders, a files list and a search results list that each get their own adapter, filter
 * chips for four content types, and a toolbar search. State lives in the coaching coordinator's
 * menu view model. The fragment forwards taps, chip clicks and query text to it, and redraws the
 * folders when they change. Guides are fetched as the view is created, and a failed fetch offers a
 * retry that fetches again.
 */
package taldarel.application.guides.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentGuidesMenuBinding

import taldarel.coordinators.CoachingCoordinator
import taldarel.model.CoachingMenuItem
import taldarel.shared.helpers.pluralise
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class GuidesMenuFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var viewModel: GuidesMenuViewModel
    private lateinit var binding: FragmentGuidesMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = CoachingCoordinator.guidesMenuViewModel
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guides_menu, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Each list gets its own adapter, and both open a tapped attachment through the view
        // model's didSelectAttachment.
        listOf(binding.filesList, binding.resultsList).forEach { list ->
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = GuidesMenuSearchAdapter(requireContext()).apply { didSelect = viewModel.didSelectAttachment }
        }
        binding.viewModel = viewModel

        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            binding.foldersList.removeAllViews()
            folders.forEach { folder ->
                inflater.inflate(R.layout.list_cell_guides_file, binding.foldersList, false).apply {
                    findViewById<TextView>(com.taldarel.ptd.R.id.fileName).text = folder.name
                    // For example, a folder with 3 items gives "3 file", and pluralise is handed
                    // the count to choose the ending.
                    findViewById<TextView>(com.taldarel.ptd.R.id.fileModified).text = pluralise(String.format("%s file", folder.items.size), folder.items.size)
                    // Each row captures its own folder and passes it together with its items.
                    setOnClickListener { viewModel.didSelectFolder(folder, folder.items) }
                    binding.foldersList.addView(this)
                }
            }
        }
        // One checkable chip per content type, in this order. A click toggles that type in the
        // view model, while the chip flips its own checked look.
        listOf(CoachingMenuItem.Videos, CoachingMenuItem.Pdfs, CoachingMenuItem.Spreadsheets, CoachingMenuItem.TextDocs).forEach { item ->
            binding.filters.addView(Chip(requireContext()).apply {
                text = item.getTitle()
                isCheckable = true
                setOnClickListener { viewModel.toggleFilterItem(item) }
            })
        }
        // The cast assumes the menu item's action view is an appcompat SearchView.
        val searchView = binding.toolbar.menu.findItem(com.taldarel.ptd.R.id.action_search_dark).actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // The results section shows only while the search field has focus.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            binding.searchSection.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        fetchGuides()
        return binding.root
    }

    private fun fetchGuides() {
        viewModel.fetchGuides { result ->
            if (result.isFailure) {
                // activity is null once the fragment is detached, and then no dialog is shown. The
                // retry calls fetchGuides again, so each new failure goes through the same check.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchGuides() } }
            }
        }
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Every text change searches, and a null query searches for the empty string.
        viewModel.search(query.orEmpty())
        return true
    }

    /**
     * Submit is consumed and does nothing more, since results already follow each change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    companion object {
        @JvmStatic
        fun newInstance() = GuidesMenuFragment()
    }
}
