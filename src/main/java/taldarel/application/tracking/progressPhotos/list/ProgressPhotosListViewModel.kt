/*
 * Loads and deletes the user's progress photos through the API and passes each outcome to a
 * caller-supplied completion as a Result. Both methods read trainer and client identifiers from
 * user preferences. When those are missing they send nothing and never call the completion. The
 * three selection callbacks are only stored here for the screen to call.
 */
package taldarel.application.tracking.progressPhotos.list

import androidx.lifecycle.ViewModel
import okhttp3.ResponseBody
import taldarel.model.ProgressPhoto
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgressPhotosListViewModel (
    var didSelectPhoto: (ProgressPhoto) -> Unit,
    var didSelectAddPhoto: () -> Unit,
    var didSelectComparePhotos: (photos: List<ProgressPhoto>) -> Unit
) : ViewModel() {

    /**
     * One API instance is shared by both requests for the life of the view model.
     */
    private val api: PtdAPI = NetworkProvider.ptdApi()

    /** Fetches progress photos from server */

    fun fetchItems(complete: (Result<List<ProgressPhoto>>) -> Unit) {
        val ident = UserPreferences().identifiers
        ident?.let { it ->
            api.getProgressPhotos(trainer = it.trainer, client = it.client)
                    .enqueue(object: Callback<List<ProgressPhoto>> {
                        override fun onResponse(call: Call<List<ProgressPhoto>>, response: Response<List<ProgressPhoto>>) {
                            if (response.isSuccessful) {
                                val items = response.body()
                                // A successful response with no body becomes an empty list, not a
                                // failure.
                                complete(Result.success(items.orEmpty()))
                            } else {
                                // A non-2xx status becomes a failure that carries only the HTTP
                                // status message.
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<List<ProgressPhoto>>, t: Throwable) {
                            // Network or conversion errors are passed on as the original
                            // throwable.
                            complete(Result.failure(t))
                        }
                    })
        }
    }

    /** Deletes progress photo from server */

    fun deleteProgressPhoto(id: Int, complete: (Result<Boolean>) -> Unit) {
        val ident = UserPreferences().identifiers
        ident?.let { it ->
            api.deleteProgressPhoto(trainer = it.trainer, client = it.client, id  = id)
                    .enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                // Any 2xx status counts as deleted and the response body is
                                // ignored, so a success always carries true.
                                complete(Result.success(true))
                            } else {
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            complete(Result.failure(t))
                        }
                    })
        }
    }
}
