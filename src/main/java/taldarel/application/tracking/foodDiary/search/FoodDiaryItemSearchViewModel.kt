/*
 * Runs a food search request and publishes the hits as LiveData. A View visibility value is
 * VISIBLE only while a request is pending. The caller's callback learns only success or failure;
 * the list itself arrives through results. Selecting a hit turns it into a FoodItem and passes it
 * to the constructor's callback.
 */
package taldarel.application.tracking.foodDiary.search

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.FoodItem
import taldarel.model.FoodItemResult
import taldarel.model.FoodItemSearchResults
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Finds foods by name, common ones first, and hands the chosen one to the meal
class FoodDiaryItemSearchViewModel(val didSelectItem: (FoodItem) -> Unit) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    private val _results = MutableLiveData<List<FoodItemResult>>()
    val results: LiveData<List<FoodItemResult>> = _results

    /**
     * Holds View.VISIBLE or View.GONE, so it can be used directly as a view's visibility.
     */
    var loading: MutableLiveData<Int> = MutableLiveData(View.GONE)

    fun search(query: String, complete: (Result<Boolean>) -> Unit) {
        loading.value = View.VISIBLE
        api.searchFoodItems(query).enqueue(object : Callback<FoodItemSearchResults> {
            override fun onResponse(call: Call<FoodItemSearchResults>, response: Response<FoodItemSearchResults>) {
                loading.value = View.GONE
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Common hits come before branded ones: 2 common and 3 branded give a list of
                    // 5 with the common two first. On any failure the previous results stay as
                    // they were.
                    _results.value = body.common + body.branded
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<FoodItemSearchResults>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    fun select(item: FoodItemResult) {
        didSelectItem(FoodItem(item.food_name, item.serving_qty))
    }
}
