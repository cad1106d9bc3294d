package taldarel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.main.MainActivity
import taldarel.store.JWTToken

/** The launcher: a signed-in user goes to the tab bar, anyone else to the login. */
class InitialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(
            if (JWTToken(App.appContext).token != null) MainActivity.newIntent(this)
            else AuthenticationActivity.newIntent(this)
        )
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, InitialActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
