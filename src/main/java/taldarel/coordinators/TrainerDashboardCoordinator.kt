/*
 * Acts as a ViewModel factory for the trainer dashboard and passes its own navigation methods to
 * the view models it builds, as callbacks. The dashboard view model also gets the show methods of
 * the messenger and settings coordinators. start must run before any navigation or logout, because
 * it sets the lateinit activity and prefs. update only swaps in a new activity, here and in both
 * child coordinators.
 */
package taldarel.coordinators

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController

import com.taldarel.R

import taldarel.App
import taldarel.application.dashboard.trainer.TrainerAdminSwitchViewModel
import taldarel.application.dashboard.trainer.TrainerDashboardViewModel
import taldarel.application.settings.clientSelect.ClientSelectViewModel
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

object TrainerDashboardCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: FragmentActivity
    private lateinit var prefs: UserPreferences
    private val messengerCoordinator = MessengerCoordinator
    private val settingsCoordinator = SettingsCoordinator

    private var trainerVM: TrainerDashboardViewModel? = null
    /**
     * Built on first read and cached in trainerVM, so every later read returns the same instance.
     */
    val trainerViewModel: TrainerDashboardViewModel
        get() {
            if (trainerVM == null) {
                trainerVM = create(TrainerDashboardViewModel::class.java)
            }
            return trainerVM!!
        }
    /**
     * Unlike trainerViewModel, this and trainerAdminViewModel build a new instance on every read.
     */
    val clientSelectViewModel: ClientSelectViewModel
        get() {
            return create(ClientSelectViewModel::class.java)
        }
    val trainerAdminViewModel: TrainerAdminSwitchViewModel
        get() {
            return create(TrainerAdminSwitchViewModel::class.java)
        }

    override fun start(activity: FragmentActivity) {
        this.activity = activity
        messengerCoordinator.start(activity)
        settingsCoordinator.start(activity)
        prefs = UserPreferences()
    }

    /**
     * prefs is kept as is; only start creates it.
     */
    override fun update(activity: FragmentActivity) {
        this.activity = activity
        messengerCoordinator.update(activity)
        settingsCoordinator.update(activity)
    }

    internal fun clientSelected() {
        // The lambda reads the activity field when it runs, so if update swaps the activity within
        // the 1500 ms delay, the newer activity sends the broadcast.
        val handler = Handler(Looper.getMainLooper())
        // Broadcast the logout once the interlude screen has been shown for a moment
        handler.postDelayed({
            val intent = Intent("didLogout")
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }, 1500)

        // The interlude navigation runs right away; the logout broadcast follows 1500 ms later.
        activity.findNavController(R.id.nav_host_fragment_content_trainer_dashboard).navigate(R.id.action_ClientSelect_to_ClientSelectInterlude)
    }

    internal fun showClientSelect() {
        activity.findNavController(R.id.nav_host_fragment_content_trainer_dashboard).navigate(R.id.action_TrainerDashboard_to_ClientSelect)
    }

    internal fun showAdminSwitch() {
        activity.findNavController(R.id.nav_host_fragment_content_trainer_dashboard).navigate(R.id.action_TrainerDashboard_to_AdminSwitch)
    }

    private fun logout() {
        // Preferences and the token are cleared before the broadcast, so receivers already see the
        // logged-out state.
        prefs.reset()
        JWTToken(App.appContext).token = null
        val intent = Intent("didLogout")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    /**
     * The unchecked cast holds because each branch builds exactly the class it matched; any other
     * class throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            TrainerDashboardViewModel::class.java -> TrainerDashboardViewModel(this::showClientSelect, messengerCoordinator::showTrainerMessenger, this::showAdminSwitch, settingsCoordinator::showSettings)
            ClientSelectViewModel::class.java -> ClientSelectViewModel(this::clientSelected)
            TrainerAdminSwitchViewModel::class.java -> TrainerAdminSwitchViewModel()
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }
}
