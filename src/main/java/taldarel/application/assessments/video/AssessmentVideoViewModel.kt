/*
 * Holds the test and sheet ids of one assessment and calls the API to fetch or upload its video.
 * Both calls read trainer and client identifiers from UserPreferences. When these are absent, no
 * request is made and complete is never called. Results arrive through Retrofit's enqueue
 * callbacks and are handed on as Result values. A successful fetch also stores the body in video,
 * which the fragment reads inside its callback.
 */
package taldarel.application.assessments.video

import androidx.lifecycle.ViewModel

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import taldarel.model.AssessmentVideo
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssessmentVideoViewModel(var testId: String, var sheetId: String): ViewModel() {

    // Properties.
    private val api: PtdAPI = NetworkProvider.ptdApi()
    /**
     * Reading this before a fetch has stored a body throws UninitializedPropertyAccessException.
     */
    lateinit var video: AssessmentVideo

    fun fetchAssessmentVideo(complete: (Result<AssessmentVideo>) -> Unit) {
        UserPreferences().identifiers?.let { identifiers ->
            api.getAssessmentsVideo(identifiers.trainer, identifiers.client, testId, sheetId).enqueue(object: Callback<AssessmentVideo> {
                override fun onResponse(call: Call<AssessmentVideo>, response: Response<AssessmentVideo>) {
                    if (response.isSuccessful) {
                        // A successful response with a null body calls neither success nor
                        // failure.
                        response.body()?.let {
                            video = it
                            complete(Result.success(video))
                        }
                    } else {
                        // A non-2xx status becomes a failure carrying the HTTP status message.
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                // Transport or conversion errors arrive here instead of onResponse.
                override fun onFailure(call: Call<AssessmentVideo>, t: Throwable) {
                    complete(Result.failure(t))
                }
            })
        }
    }

    fun updloadAssessmentVideo(video: MultipartBody.Part, complete: (Result<Boolean>) -> Unit) {
        UserPreferences().identifiers?.let { identifiers ->
            api.uploadAssessmentVideo(identifiers.trainer, identifiers.client, sheetId, testId, video)
                .enqueue(object: Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            // The response body is ignored; any 2xx status counts as success.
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
