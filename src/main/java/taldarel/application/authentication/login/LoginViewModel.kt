/*
 * Wraps three asynchronous API calls (login, user profile and trainer list), each reporting back
 * through a caller-supplied callback as a Kotlin Result. The constructor lambdas are held as
 * replaceable navigation hooks. Within this class, only noValidTrainers is ever invoked, and only
 * by getTrainers.
 */
package taldarel.application.authentication.login

import androidx.lifecycle.ViewModel
import taldarel.model.Token
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.networking.NetworkProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(
    var loginComplete: () -> Unit,
    var selectForgotPassword: () -> Unit,
    var selectTrainer: (List<Trainer>) -> Unit,
    var selectClient: () -> Unit,
    var noValidTrainers: (() -> Unit)? = null
): ViewModel() {

    /**
     * One API instance per view model, reused by all three requests.
     */
    private val api = NetworkProvider.ptdApi()

    /**
     * A successful response passes its body through, which can be null. Every other HTTP status is
     * collapsed into an Exception message: 403 gives "403", and anything else (for example 401 or
     * 500) gives "400". Transport failures wrap the Throwable instead.
     */
    fun attemptLogin(email: String, password: String, bundle: String, complete: (Result<Token?>) -> Unit) {
        api.login(email, password, bundle).enqueue(object : Callback<Token> {

            override fun onResponse(call: Call<Token>, response: Response<Token>) {

                if (response.isSuccessful) {
                    complete(Result.success(response.body()))
                } else {
                    if (response.code() == 403){
                        complete(Result.failure(Exception("403")))
                    } else {
                        complete(Result.failure(Exception("400")))
                    }
                }
            }

            override fun onFailure(call: Call<Token>, t: Throwable) {
                complete(Result.failure(Exception(t)))
            }
        })
    }

    fun getUserProfile(complete: (Result<User?>) -> Unit) {
        api.getUserProfile().enqueue(object : Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                complete(Result.failure(Exception(t)))
            }

            override fun onResponse(call: Call<User>, response: Response<User>) {

                if (response.isSuccessful) {

                    complete(Result.success(response.body()))
                } else {
                    // Here the error text is the HTTP status message, not a numeric code as in
                    // attemptLogin.
                    complete(Result.failure(Exception(response.message())))
                }
            }
        })
    }

    fun getTrainers(complete: (Result<List<Trainer>>) -> Unit) {
        api.getTrainers().enqueue(object : Callback<List<Trainer>> {
            override fun onFailure(call: Call<List<Trainer>>, t: Throwable) {
                complete(Result.failure(Exception(t)))
            }

            override fun onResponse(call: Call<List<Trainer>>, response: Response<List<Trainer>>) {

                if (response.isSuccessful) {
                    val trainers: List<Trainer>? = response.body()
                    // For a null or empty list, complete is never called. If noValidTrainers is
                    // null, the caller gets no response at all.
                    if (trainers == null || trainers.isEmpty()) {
                        noValidTrainers?.invoke()
                    } else {
                        complete(Result.success(trainers))
                    }
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }
        })
    }
}
