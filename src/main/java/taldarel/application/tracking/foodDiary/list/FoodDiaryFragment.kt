/*
 * Hosts one day of the food diary. It places the meals and drinks fragments in their containers,
 * moves the selected day back or forward with two buttons, and opens the add-meal flow. It reads
 * the diary view model from the same TrackingCoordinator property as those child fragments. It
 * connects the loading-error handler to a retry dialog and loads the selected day each time the
 * view is created.
 */
package taldarel.application.tracking.foodDiary.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentFoodDiaryBinding

import java.util.Calendar
import java.util.Date

import taldarel.coordinators.TrackingCoordinator
import taldarel.model.TrackingMenuItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

// A day of the food diary: its meals and drinks, a day at a time
class FoodDiaryFragment : Fragment() {
    private lateinit var viewModel: FoodDiaryViewModel
    private lateinit var binding: FragmentFoodDiaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.foodDiaryViewModel
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_diary, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = TrackingMenuItem.FoodDiary.title
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the child fragment manager restores the children itself, so replacing
        // them again would throw away the restored instances.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.foodDiaryMealsContainer, FoodDiaryMealsFragment())
                .replace(R.id.foodDiaryDrinksContainer, FoodDiaryDrinksFragment())
                .commit()
        }
        binding.foodDiaryPrevious.setOnClickListener { moveDay(-1) }
        binding.foodDiaryNext.setOnClickListener { moveDay(1) }
        binding.foodDiaryAddMeal.setOnClickListener { viewModel.didSelectAddMeal() }

        // Retry reloads the selected date. If no activity is attached, the error is dropped.
        viewModel.displayLoadingError = {
            activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { viewModel.reloadSelectedDate() } }
        }
        // Keeps the previously selected day when the view is recreated, falls back to today, and
        // reloads it.
        viewModel.setCurrentDate(viewModel.selectedDate.value ?: Date())
    }

    private fun moveDay(days: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = viewModel.selectedDate.value ?: Date()
        // Calendar carries over month and year boundaries, so moving forward from 31 January gives
        // 1 February.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        viewModel.setCurrentDate(calendar.time)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The action bar's up arrow works as back.
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance() = FoodDiaryFragment().apply { arguments = Bundle() }
    }
}
