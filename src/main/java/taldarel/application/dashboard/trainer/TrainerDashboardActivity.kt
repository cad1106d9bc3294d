/*
 * Hosts the trainer dashboard's navigation graph, which is built in code, and ties the trainer
 * dashboard coordinator to this activity. A fresh launch calls the coordinator's start, and a
 * recreation with saved state calls update. Both run before the layout is set, so the dashboard
 * fragment can take its view model from the coordinator. The graph starts at the dashboard, which
 * leads to client select, admin switch and messenger channels; client select leads on to the
 * interlude, and channels to a chat. A local logout broadcast, heard from create to destroy,
 * replaces this activity with the initial one.
 */
package taldarel.application.dashboard.trainer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment

import com.taldarel.R

import taldarel.InitialActivity
import taldarel.application.messages.channels.MessengerChannelsFragment
import taldarel.application.messages.chat.MessengerChatFragment
import taldarel.application.settings.clientSelect.ClientSelectTrainerDashboardFragment
import taldarel.coordinators.TrainerDashboardCoordinator
import taldarel.shared.helpers.Notification

// The trainer's own dashboard, before choosing a client to view the app as
class TrainerDashboardActivity : AppCompatActivity() {

    /**
     * On the logout notification this starts the initial activity and finishes this one, so the
     * trainer's screens leave the back stack.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startActivity(InitialActivity.newIntent(this@TrainerDashboardActivity))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start runs on a first launch and update when the system recreates the activity with
        // saved state, for example after rotation. Either way the coordinator gets this instance
        // before the layout creates any fragment.
        if (savedInstanceState == null) TrainerDashboardCoordinator.start(this) else TrainerDashboardCoordinator.update(this)
        setContentView(R.layout.activity_trainer_dashboard)
        // The cast assumes the layout puts a NavHostFragment under this id. The graph must be set
        // on its controller before anything navigates.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_trainer_dashboard) as NavHostFragment).navController
        // The graph gets its own id and starts at the dashboard. Each destination is a fragment
        // class that the nav host creates when it is first reached.
        navController.graph = navController.createGraph(R.id.trainer_dashboard_navigation, R.id.TrainerDashboard) {
            fragment<TrainerDashboardFragment>(R.id.TrainerDashboard) {
                action(R.id.action_TrainerDashboard_to_ClientSelect) { destinationId = R.id.ClientSelect }
                action(R.id.action_TrainerDashboard_to_AdminSwitch) { destinationId = R.id.AdminSwitch }
                action(R.id.action_TrainerDashboard_to_MessengerChannels) { destinationId = R.id.MessengerChannels }
            }
            fragment<ClientSelectTrainerDashboardFragment>(R.id.ClientSelect) {
                action(R.id.action_ClientSelect_to_ClientSelectInterlude) { destinationId = R.id.ClientSelectInterlude }
            }
            // The interlude and admin switch destinations declare no actions, so only back leaves
            // them.
            fragment<TrainerClientSelectInterludeFragment>(R.id.ClientSelectInterlude)
            fragment<TrainerAdminSwitchFragment>(R.id.AdminSwitch)
            fragment<MessengerChannelsFragment>(R.id.MessengerChannels) {
                action(R.id.action_MessengerChannels_to_MessengerChat) { destinationId = R.id.MessengerChat }
            }
            fragment<MessengerChatFragment>(R.id.MessengerChat)
        }
        // Registered after the graph is set and removed in onDestroy, so the receiver lives as
        // long as the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(Notification.didLogout))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    companion object {
        /**
         * A launch intent with no extras, since onCreate reads none.
         */
        fun newIntent(context: Context) = Intent(context, TrainerDashboardActivity::class.java)
    }
}
