/*
 * Holds the dashboard's navigation callbacks, which whoever builds the model supplies, and the
 * unread message count that data binding shows. The count starts at zero and takes the server's
 * value when a fetch returns a body.
 */
package taldarel.application.dashboard.trainer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import taldarel.model.UnreadMessageCount
import taldarel.networking.NetworkProvider

class TrainerDashboardViewModel(
    var showClientSelect: () -> Unit,
    var showTrainerMessenger: () -> Unit,
    var showAdminSwitch: () -> Unit,
    var showSettings: (Boolean) -> Unit
) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    val unreadMessageCount = MutableLiveData<Int>()

    init {
        unreadMessageCount.value = 0
    }

    fun fetchUnreadMessageCount() {
        api.getUnreadMessageCount().enqueue(object : Callback<UnreadMessageCount> {
            override fun onResponse(call: Call<UnreadMessageCount>, response: Response<UnreadMessageCount>) {
                // Retrofit runs callbacks on the main thread on Android, so value can be set
                // directly. A response with no body leaves the count as it was.
                response.body()?.let { unreadMessageCount.value = it.count }
            }

            override fun onFailure(call: Call<UnreadMessageCount>, t: Throwable) {}
        })
    }
}
