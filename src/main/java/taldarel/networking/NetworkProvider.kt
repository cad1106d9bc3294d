package taldarel.networking

import android.os.Handler
import android.os.Looper
import com.taldarel.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import taldarel.App
import taldarel.store.JWTToken

object NetworkProvider {

    // The server's address is a setting (string api_base_url); tests point it at their own stand-in server
    var baseUrl: String = App.appContext.getString(R.string.api_base_url)
        set(value) {
            field = value
            api = null
        }

    private var api: PtdAPI? = null

    fun ptdApi(): PtdAPI {
        return api ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                // No call takes the token: every request carries the stored JWT
                val request = chain.request().newBuilder()
                JWTToken(App.appContext).token?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks set LiveData: they run on the main thread
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(PtdAPI::class.java)
            .also { api = it }
    }
}
