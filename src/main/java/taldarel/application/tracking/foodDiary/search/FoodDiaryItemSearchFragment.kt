/*
 * Lets the user search foods by name and pick one. A submitted query goes to the view model, which
 * publishes the hits. Tapping a hit passes it to the view model and then pops this screen off the
 * back stack. Typing alone never searches; only submitting a non-blank query does. A failed search
 * shows a loading error whose callback repeats the same query.
 */
package taldarel.application.tracking.foodDiary.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentFoodDiaryItemSearchBinding

import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class FoodDiaryItemSearchFragment : Fragment(), SearchView.OnQueryTextListener {
    private lateinit var viewModel: FoodDiaryItemSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.foodDiaryItemSearchViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentFoodDiaryItemSearchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_diary_item_search, container, false)
        binding.foodDiarySearchResults.layoutManager = LinearLayoutManager(context)
        // The item is handed over first, and only then is the back stack popped to return to the
        // screen beneath.
        binding.foodDiarySearchResults.adapter = FoodDiaryItemSearchAdapter {
            viewModel.select(it)
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.foodDiarySearch.setOnQueryTextListener(this)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData read by the layout's bindings would not keep the
        // views updated.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (!query.isNullOrBlank()) search(query)
        return true
    }

    override fun onQueryTextChange(newText: String?) = false

    private fun search(query: String) {
        viewModel.search(query) {
            it.onFailure { activity?.let { a -> ErrorDialog.displayError(a, ErrorType.Loading) { search(query) } } }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FoodDiaryItemSearchFragment().apply { arguments = Bundle() }
    }
}
