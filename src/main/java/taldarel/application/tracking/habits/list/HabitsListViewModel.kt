/*
 * Loads the client's habits for the stored trainer and client identifiers and reports them through
 * a Result callback, in the order the response gives. A selected habit goes to the constructor's
 * callback.
 */
package taldarel.application.tracking.habits.list

import androidx.lifecycle.ViewModel

import taldarel.model.Habit
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HabitsListViewModel(val didSelectHabit: (Habit) -> Unit) : ViewModel() {
    private val api: PtdAPI = NetworkProvider.ptdApi()

    fun fetchItems(complete: (Result<List<Habit>>) -> Unit) {
        // No stored identifiers means an immediate failure with no request.
        val identifiers = UserPreferences().identifiers ?: return complete(Result.failure(Exception("")))
        api.getHabits(identifiers.trainer, identifiers.client).enqueue(object : Callback<List<Habit>> {
            override fun onResponse(call: Call<List<Habit>>, response: Response<List<Habit>>) {
                if (response.isSuccessful) {
                    // A missing body on success gives an empty list.
                    complete(Result.success(response.body().orEmpty()))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<List<Habit>>, t: Throwable) {
                complete(Result.failure(t))
            }
        })
    }
}
