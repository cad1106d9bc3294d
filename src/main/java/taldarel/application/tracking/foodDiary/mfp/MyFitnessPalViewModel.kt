/*
 * Exposes a fixed list of MyFitnessPal meals, given at construction, as read-only LiveData.
 */
package taldarel.application.tracking.foodDiary.mfp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.MyFitnessPalMeal

class MyFitnessPalViewModel(meals: List<MyFitnessPalMeal>) : ViewModel() {
    val meals: LiveData<List<MyFitnessPalMeal>> = MutableLiveData(meals)
}
