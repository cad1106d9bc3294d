/*
 * Runs the main bottom-navigation screen, passing tab taps, local broadcasts and user-data refresh
 * callbacks to a TabBarCoordinator that shows each section. onCreate registers one receiver for
 * five broadcast actions and builds the preferences and refresh helpers. It then starts the
 * coordinator on a fresh launch, or only updates it when the activity is being recreated.
 * Broadcasts open a workout screen, jump to a tracking section, log out, or recompute which tabs a
 * trainer may use. Each onResume fetches the schedule again, reloads the dashboard and refreshes
 * user info.
 */
package taldarel.application.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import taldarel.InitialActivity
import taldarel.application.workout.WorkoutActivity
import taldarel.coordinators.DashboardCoordinator
import taldarel.coordinators.TabBarCoordinator
import taldarel.coordinators.TabBarSection
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEventLogbookType
import taldarel.model.UserType
import taldarel.shared.helpers.LocalNotificationsManager
import taldarel.shared.helpers.UserDataRefresh
import taldarel.store.UserPreferences

class MainActivity : AppCompatActivity() {

    private lateinit var navView: BottomNavigationView
    private lateinit var notifications: LocalNotificationsManager
    private lateinit var prefs: UserPreferences

    private lateinit var userDataRefresh: UserDataRefresh

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The same receiver instance is registered under five separate filters, so the single
        // unregisterReceiver in onDestroy removes all five registrations at once.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("didSelectWorkout"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("didSelectTracking"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("didLogout"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("userProfileUpdated"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("trainerViewingAsClientChanged"))

        notifications = LocalNotificationsManager(this)
        prefs = UserPreferences()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        userDataRefresh = UserDataRefresh(prefs)
        // When the refresh finds no valid trainers, trainers get one no-access screen and every
        // other user type gets the client one.
        userDataRefresh.noValidTrainers = {
            when(prefs.userType) {
                UserType.trainer -> tabBarCoordinator.showNoAccessTrainer()
                else -> tabBarCoordinator.showNoAccessClient()
            }
        }
        userDataRefresh.selectNewTrainer = {
            tabBarCoordinator.showTrainerSelect(it)
        }
        userDataRefresh.logout = {
            tabBarCoordinator.logout()
        }

        navView = findViewById(R.id.nav_view)
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // A non-null bundle means the activity is being recreated, so the coordinator is updated
        // instead of being started again.
        savedInstanceState?.let {
            tabBarCoordinator.update(this)
        } ?: run {
            tabBarCoordinator.start(this)
        }
        // Only trainers have tabs recomputed at startup. Other users keep the menu's default
        // enabled state until a profile or view-as-client broadcast arrives.
        if(prefs.userType == UserType.trainer){
            updateTabBarState()
        }
        if(prefs.userType == UserType.trainer){
            // A trainer who is already viewing as a client when the screen is created gets the
            // interlude flag set on the shared dashboard view model.
            if(prefs.trainerViewingAsClient != null){
                DashboardCoordinator.dashboardViewModel.displayClientSwitchInterlude = true
            }
        }
        // The bottom bar is hidden while the soft keyboard is open and shown again when it closes.
        KeyboardVisibilityEvent.setEventListener(this, object: KeyboardVisibilityEventListener{
            override fun onVisibilityChanged(isOpen: Boolean) {
                when(isOpen) {
                    true -> navView.visibility = View.GONE
                    false -> navView.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // These run on every return to the foreground, not only on first launch, so the schedule,
        // dashboard and user info are re-read each time.
        notifications.fetchSchedule()
        tabBarCoordinator.reloadDashbaord()
        userDataRefresh.refreshUserInfo()
    }

    /**
     * Any of the three values may be null; they are passed unchanged to WorkoutActivity.newIntent.
     */
    private fun displayWorkout(event: ScheduleEvent?, programId: Int?, workoutId: Int?)  {
        val intent = WorkoutActivity.newIntent(this, event, programId, workoutId)
        startActivity(intent)
    }

    private fun displayTrackingType(type: ScheduleEventLogbookType) {
        // Setting selectedItemId runs the item-selected listener just as a tap would. The Tracking
        // section is therefore shown before showTrackingSection receives the type.
        navView.selectedItemId = R.id.navigation_tracking
        tabBarCoordinator.showTrackingSection(type)
    }

    fun hideBottomNav() {
        // A later keyboard close also sets the bar visible, so a hide made here does not outlast
        // the keyboard listener.
        navView.visibility = View.GONE
    }

    fun showBottomNav() {
        navView.visibility = View.VISIBLE
    }

    // Trainers only get the other tabs while viewing as a client; those tabs then follow the client's permissions.
    private fun updateTabBarState() {
        val tabBar = navView.menu
        // Index 0 is never read, so that first item stays enabled for every user.
        val coaching = tabBar.getItem(1)
        val programs = tabBar.getItem(2)
        val tracking = tabBar.getItem(3)
        val settings = tabBar.getItem(4)
        if(prefs.userType == UserType.trainer) {
            listOf(coaching, programs, tracking, settings).forEach {
                it.isEnabled = false
            }
            if(prefs.trainerViewingAsClient == null){
                return
            }
        }
        // When trainerViewingAsClient or its has is null, each flag falls back to true. A client
        // viewed with has_coaching false and has_programs true ends with coaching disabled and
        // programs enabled.
        coaching.isEnabled = prefs.trainerViewingAsClient?.has?.has_coaching ?: true
        programs.isEnabled = prefs.trainerViewingAsClient?.has?.has_programs ?: true
        tracking.isEnabled = prefs.trainerViewingAsClient?.has?.has_tracking ?: true
        settings.isEnabled = true
    }

    private fun logout() {
        startActivity(InitialActivity.newIntent(this).apply {
            addFlags(0)
        })
        // finish() closes this activity right after starting the initial screen.
        finish()
    }

    /**
     * Returning true marks the tapped item as selected. Ids not listed return false, so the bar
     * keeps its current selection.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_home -> {
                tabBarCoordinator.showTabBarSection(TabBarSection.Dashboard)
                true
            }
            R.id.navigation_coaching -> {
                tabBarCoordinator.showTabBarSection(TabBarSection.Coaching)
                true
            }
            R.id.navigation_programs -> {
                tabBarCoordinator.showTabBarSection(TabBarSection.Programs)
                true
            }
            R.id.navigation_tracking -> {
                tabBarCoordinator.showTabBarSection(TabBarSection.Tracking)
                true
            }
            R.id.navigation_schedule -> {
                tabBarCoordinator.showTabBarSection(TabBarSection.Schedule)
                true
            }
            else -> false
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "didSelectWorkout" -> {
                    // Safe casts yield null when an extra is missing or has another type, and
                    // displayWorkout accepts those nulls.
                    val scheduleEvent = intent.extras?.get("eventData") as? ScheduleEvent
                    val programDayId = intent.extras?.get("programId") as? Int
                    val workoutId = intent.extras?.get("workoutId") as? Int
                    displayWorkout(scheduleEvent, programDayId, workoutId)
                }
                "didSelectTracking" -> {
                    val trackingType = intent.extras?.get("trackingTypeData") as ScheduleEventLogbookType
                    displayTrackingType(trackingType)
                }
                "didLogout" -> logout()
                "userProfileUpdated" -> {
                    // Profile updates and view-as-client changes both recompute which tabs are
                    // enabled, using the current preferences.
                    updateTabBarState()
                }
                "trainerViewingAsClientChanged" ->{
                    updateTabBarState()
                }
            }
        }
    }

    /**
     * Although declared last, this is initialized during construction, before onCreate. The
     * receiver and the refresh callbacks only read it when they run, so they see it set.
     */
    private val tabBarCoordinator = TabBarCoordinator()

    companion object {
        // Builds a plain intent for this activity, with no extras or flags.
        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
