/*
 * Shows the day's diary meals, connected to the food diary view model from TrackingCoordinator.
 * Tapping a meal calls the view model's edit callback, and tapping the totals line calls its
 * MyFitnessPal totals handler. The MyFitnessPal button calls its handler with the current
 * MyFitnessPal value.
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
import com.taldarel.ptd.databinding.FragmentFoodDiaryMealsBinding

import taldarel.coordinators.TrackingCoordinator

class FoodDiaryMealsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = TrackingCoordinator.foodDiaryViewModel
        val binding: FragmentFoodDiaryMealsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_diary_meals, container, false)
        binding.foodDiaryMealsList.layoutManager = LinearLayoutManager(context)
        binding.foodDiaryMealsList.adapter = FoodDiaryMealsAdapter(viewModel.didSelectEditMeal)
        binding.foodDiaryMealsList.isNestedScrollingEnabled = false
        // Does nothing until the view model's myFitnessPal value has been set.
        binding.foodDiaryMyFitnessPal.setOnClickListener { viewModel.myFitnessPal.value?.let { viewModel.didSelectMyFitnessPal(it) } }
        binding.foodDiaryTotals.setOnClickListener { viewModel.didSelectMyFitnessPalTotals() }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }
}
