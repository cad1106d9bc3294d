package taldarel

import android.app.Application
import android.content.Context
import com.taldarel.R
import me.pushy.sdk.Pushy

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Pushy's service is a setting (runs here use the stand-in in stubs/, with its certificate)
        Pushy.setEnterpriseConfig(getString(R.string.pushy_api_endpoint), getString(R.string.pushy_mqtt_endpoint), this)
        Pushy.setEnterpriseCertificate("pushy_stand_in", this)
    }

    companion object {
        lateinit var appContext: Context
    }
}
