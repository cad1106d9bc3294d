/*
 * Shows the day's drink counters from the food diary view model that TrackingCoordinator provides.
 * Each tap changes the count in the view model and then saves all drinks right away. A failed save
 * opens an error dialog whose retry saves again.
 */
package taldarel.application.tracking.foodDiary.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentFoodDiaryDrinksBinding

import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class FoodDiaryDrinksFragment : Fragment() {
    private val viewModel = TrackingCoordinator.foodDiaryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentFoodDiaryDrinksBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_diary_drinks, container, false)
        binding.foodDiaryDrinksList.layoutManager = LinearLayoutManager(context)
        // The list leaves scrolling to its parent instead of taking part in nested scrolling.
        binding.foodDiaryDrinksList.isNestedScrollingEnabled = false
        binding.foodDiaryDrinksList.adapter = FoodDiaryDrinksAdapter { id, increase ->
            if (increase) viewModel.increaseDrink(id) else viewModel.decreaseDrink(id)
            saveDrinks()
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    private fun saveDrinks() {
        viewModel.saveDrinks {
            // Only failures are handled. A retry calls saveDrinks again, which can reopen the
            // dialog if the save fails once more. Once the fragment is detached, activity is null
            // and no dialog is shown.
            it.onFailure { activity?.let { a -> ErrorDialog.displayError(a, ErrorType.Saving) { saveDrinks() } } }
        }
    }
}
