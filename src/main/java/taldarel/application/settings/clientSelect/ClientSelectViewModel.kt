/*
 * Loads a client list from the API and filters it locally by name for a search screen.
 * fetchClients caches the list in listItems and switches loading between VISIBLE and GONE, so a
 * bound view can show progress. search filters only that cache, so it must run after a successful
 * fetch to find anything. didSelectClient is stored for the host to call.
 */
package taldarel.application.settings.clientSelect

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.User
import taldarel.networking.NetworkProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClientSelectViewModel(var didSelectClient: ()->Unit): ViewModel() {
    private val api = NetworkProvider.ptdApi()

    var loading: MutableLiveData<Int> =  MutableLiveData()

    private val _listItems = MutableLiveData<List<User>>()
    val listItems: LiveData<List<User>> = _listItems
    fun setListItems(listItems: List<User>) {
        this._listItems.value = listItems
    }

    private val _results = MutableLiveData<List<User>>()
    val results: LiveData<List<User>> = _results
    fun setResults(results: List<User>) {
        this._results.value = results
    }

    /**
     * complete receives success(true) once the list is stored. Otherwise it receives a failure
     * with the HTTP message or the network error, and loading is set to GONE before complete in
     * each branch.
     */
    fun fetchClients (complete: (Result<Boolean>) -> Unit) {
        loading.value = View.VISIBLE
        val req = api.getClients()
        // On Android, Retrofit delivers these callbacks on the main thread, which the LiveData
        // value setters require.
        req.enqueue(object: Callback<List<User>> {
            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                if (response.isSuccessful) {
                    // A successful response with no body stores an empty list instead of null.
                    setListItems(response.body() ?: listOf())
                    loading.value = View.GONE
                    complete(Result.success(true))
                } else {
                    loading.value = View.GONE
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    fun search(term: String) {
        // An empty term clears the results instead of matching every client.
        if (term.length == 0) {
            setResults(listOf())
        } else {
            // If no fetch has succeeded yet, listItems is null and the results become empty.
            setResults(listItems.value?.filter {
                // Case-insensitive substring match, so "lee" matches "Ana Lee".
                it.fullname.lowercase().contains(term.lowercase())
            } ?: listOf())
        }
    }
}
