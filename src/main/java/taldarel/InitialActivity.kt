package taldarel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.dashboard.trainer.TrainerDashboardActivity
import taldarel.application.main.MainActivity
import taldarel.model.UserType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/** The launcher: a signed-in user goes to the tab bar (a trainer not viewing as a client to their dashboard), anyone else to the login. */
class InitialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = UserPreferences()
        startActivity(when {
            JWTToken(App.appContext).token == null -> AuthenticationActivity.newIntent(this)
            prefs.userType == UserType.trainer && prefs.trainerViewingAsClient == null -> TrainerDashboardActivity.newIntent(this)
            else -> MainActivity.newIntent(this)
        })
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, InitialActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
