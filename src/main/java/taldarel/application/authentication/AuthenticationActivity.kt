/*
 * Runs the authentication screen by handing control to AuthenticationCoordinator and waiting for
 * its login-complete callback. When login completes, it opens InitialActivity and starts a
 * background task for push registration. That task gets a Pushy device token and sends it to the
 * server with the platform "android". Pushy listening starts only if the server answers with a
 * success status.
 */
package taldarel.application.authentication

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.taldarel.R

import me.pushy.sdk.Pushy

import okhttp3.ResponseBody

import taldarel.InitialActivity
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthenticationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)

        // The callback is set before start() below, so it is already in place whenever the
        // coordinator calls it.
        AuthenticationCoordinator.loginComplete = {
            Log.i("PTD", "AUTH COMPLETE!!!!")

            startActivity(InitialActivity.newIntent(this))

            pushRegister()
        }

        AuthenticationCoordinator.start(this)
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, AuthenticationActivity::class.java)
        }
    }

    private fun pushRegister() {
        val task = RegisterForPushNotificationsAsync(this)
        task.execute()
    }

    class RegisterForPushNotificationsAsync(var activity: AuthenticationActivity) : AsyncTask<Void, Void, Any>() {

        private val api: PtdAPI = NetworkProvider.ptdApi()

        /**
         * Pushy.register runs here on the background thread. The result is either the token string
         * or the caught exception, and onPostExecute tells the two apart by type.
         */
        override fun doInBackground(vararg params: Void?): Any {

            try {

                // Get device push token
                val deviceToken = Pushy.register(activity)

                // Send the token to the server; start listening once it is accepted
                api.registerNotificationToken("android", deviceToken).enqueue(object : Callback<ResponseBody> {
                    // The enqueued call answers asynchronously, so doInBackground may already have
                    // returned the token before this runs.
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Only a 2xx status starts listening. A non-success response or a failure
                        // leaves the device registered but not listening.
                        if (response.isSuccessful) {
                            Pushy.listen(activity)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }

                })

                return deviceToken;
            }
            catch (exc: Exception) {
                return exc
            }
        }

        override fun onPostExecute(result: Any) {
            var msg: String
            if (result is Exception) {
                result.message.toString()
            }
            else {
                msg = "Pushy device token 2: $result\n\n(copy from logcat)"
            }
        }


    }
}
