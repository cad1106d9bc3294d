/*
 * Holds the add-progress-photo screen's state and sends the upload. setPhoto keeps the chosen
 * image Uri, the preview visibility and the button label in step. saveProgressPhoto reads that
 * Uri's bytes through the ContentResolver into a multipart part and enqueues the upload with the
 * stored trainer and client identifiers. The caller learns the outcome only through the complete
 * callback, and onDismiss runs just before a successful result.
 */
package taldarel.application.tracking.progressPhotos.add

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgressPhotoAddViewModel(var onDismiss: () -> Unit) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * These start in the same state that setPhoto(null) produces.
     */
    var displayPhoto = MutableLiveData<Int>().apply { postValue(View.GONE) }
    var photoBtnLabel = MutableLiveData<String>().apply { postValue("Add photo") }

    var photo = MutableLiveData<Uri?>()
    /**
     * Assigns LiveData.value directly, so it must be called on the main thread.
     */
    fun setPhoto(uri: Uri?) {
        photo.value = uri
        if (uri == null) {
            displayPhoto.value = View.GONE
            photoBtnLabel.value = "Add photo"
        } else {
            displayPhoto.value = View.VISIBLE
            photoBtnLabel.value = "Remove photo"
        }
    }

    fun saveProgressPhoto (context: Context, caption: String, date: String, complete: (Result<Boolean>) -> Unit) {


        val user = UserPreferences()
        val identifiers = user.identifiers

        // The whole file is read into memory and sent as image/jpeg under a name built from the
        // current time in the default locale. A null stream leaves photo null. A
        // FileNotFoundException ends the call with that failure before any request is made, while
        // other exceptions propagate to the caller.
        val photo = this.photo.value?.let {file ->
            val name = "fd_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"

            try {
                println(file.path)

                context.contentResolver.openInputStream(file)?.let {stream ->

                    val bytes = stream.use { it.readBytes() }

                    val fileBody = bytes.toRequestBody("image/jpeg".toMediaType())

                    MultipartBody.Part.createFormData(
                        "progress_photo",
                        name,
                        fileBody
                    )
                }
            } catch (e: FileNotFoundException) {
                println(e.localizedMessage)
                return complete(Result.failure(e))
            }
        }

        // If either the identifiers or the photo part is null, the matching let yields null and
        // the elvis branch reports a failure, so no request is sent; a sent request yields Unit,
        // which skips the elvis.
        identifiers?.let {
            photo?.let { photo ->
                api.uploadProgressPhoto(
                    trainer = identifiers.trainer,
                    user = identifiers.client,
                    date = date,
                    caption = caption,
                    photo = photo
                ).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // isSuccessful means a 2xx status. Any other status becomes a failure
                        // carrying the HTTP status message, and only a 2xx dismisses the screen.
                        if (response.isSuccessful) {
                            onDismiss()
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
        } ?: complete(Result.failure(Exception("")))
    }
}
