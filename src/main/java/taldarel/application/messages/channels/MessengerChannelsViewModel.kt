package taldarel.application.messages.channels

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Locale

import taldarel.model.MessengerChannel
import taldarel.model.MessengerChannelContainer
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessengerChannelsViewModel(var didSelectChannel: (MessengerChannel) -> Unit) : ViewModel() {

    var isTrainerChat = false

    private val api: PtdAPI = NetworkProvider.ptdApi()
    var loading = MutableLiveData<Int>()

    private val _channels = MutableLiveData<List<MessengerChannel>>()
    val channels: LiveData<List<MessengerChannel>> = _channels
    fun setChannels(channels: List<MessengerChannel>) { _channels.value = channels}

    private val _results = MutableLiveData<List<MessengerChannel>>()
    val results: LiveData<List<MessengerChannel>> = _results
    fun setResults(results: List<MessengerChannel>) { _results.value = results}

    fun fetchChannels(complete: (Result<Boolean>) -> Unit) {
        loading.value = View.VISIBLE

        api.getMessengerChannels().enqueue(object : Callback<MessengerChannelContainer> {
            override fun onResponse(call: Call<MessengerChannelContainer>, response: Response<MessengerChannelContainer>) {
                if (response.isSuccessful) {
                    val container = response.body()
                    setChannels(container?.channels ?: emptyList())
                    loading.value = View.GONE
                    complete(Result.success(true))
                } else {
                    loading.value = View.GONE
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<MessengerChannelContainer>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    fun search(term: String) {
        if (term.isEmpty()) {
            setResults(emptyList())
        } else {
            setResults(channels.value?.filter {
                it.name.lowercase(Locale.ROOT).contains(term.lowercase(Locale.ROOT))
            } ?: emptyList())
        }
    }
}
