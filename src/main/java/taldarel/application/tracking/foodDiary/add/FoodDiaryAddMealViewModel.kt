/*
 * Backs the add-meal screen with a list of food item view models, seeded from the edited entry's
 * items. Server suggestions replace that list and searched items extend it. Saving turns the list
 * back into FoodItems and either posts a new meal or edits the existing one, depending on whether
 * the entry has an id; deleting also needs that id. Both go through send, which shows the saving
 * indicator and dismisses the screen only on success.
 */
package taldarel.application.tracking.foodDiary.add

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import okhttp3.ResponseBody

import taldarel.model.FoodDiaryEntry
import taldarel.model.FoodItem
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Adds a meal, or edits or deletes the given one: its foods are suggested from its description or searched for
class FoodDiaryAddMealViewModel(
    val entry: FoodDiaryEntry?,
    var onDismiss: () -> Unit,
    var didSelectItemSearch: () -> Unit
) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    private val _suggestions = MutableLiveData(entry?.items.orEmpty().map { FoodDiaryFoodItemViewModel(it) })
    val suggestions: LiveData<List<FoodDiaryFoodItemViewModel>> = _suggestions

    var saving: MutableLiveData<Int> = MutableLiveData(View.GONE)

    fun searchForSuggestions(query: String) {
        // Blank or whitespace-only text sends no request.
        if (query.isBlank()) return
        api.getFoodSuggestions(query).enqueue(object : Callback<List<FoodItem>> {
            override fun onResponse(call: Call<List<FoodItem>>, response: Response<List<FoodItem>>) {
                // A reply with a body replaces the whole list, including items added through
                // addItem. Failures and replies without a body leave the list as it was.
                response.body()?.let { items -> _suggestions.value = items.map { FoodDiaryFoodItemViewModel(it) } }
            }

            override fun onFailure(call: Call<List<FoodItem>>, t: Throwable) {}
        })
    }

    fun addItem(item: FoodItem) {
        _suggestions.value = _suggestions.value.orEmpty() + FoodDiaryFoodItemViewModel(item)
    }

    fun saveMeal(date: String, title: String, description: String, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers ?: return complete(Result.failure(Exception("")))
        // Each row is rebuilt from its food name and current amount, so only those two values from
        // each row are passed on.
        val items = _suggestions.value.orEmpty().map { FoodItem(it.item.food_name, it.amount) }
        val meal = FoodDiaryEntry(entry?.id, date, title, description, items)
        val id = entry?.id
        send(if (id == null) api.addFoodDiaryMeal(identifiers.trainer, identifiers.client, meal)
            else api.editFoodDiaryMeal(identifiers.trainer, identifiers.client, id, meal), complete)
    }

    fun deleteMeal(complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers
        val id = entry?.id
        // A meal that was never saved has no id, so deleting it fails at once without a request.
        if (identifiers == null || id == null) return complete(Result.failure(Exception("")))
        send(api.deleteFoodDiaryMeal(identifiers.trainer, identifiers.client, id), complete)
    }

    private fun send(call: Call<ResponseBody>, complete: (Result<Boolean>) -> Unit) {
        saving.value = View.VISIBLE
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                saving.value = View.GONE
                if (response.isSuccessful) {
                    // onDismiss runs before complete, so the screen is dismissed before the caller
                    // learns of the success.
                    onDismiss()
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                saving.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }
}
