/*
 * Drives the dashboard: start records the activity, starts the messenger and settings coordinators
 * and shows the dashboard fragment in the main container. As the ViewModel factory for the screens
 * it reaches, it hands its navigation methods to view models as callbacks, so they navigate
 * without holding the activity. Transactions and "didLogout" broadcasts use the stored activity,
 * so start must run before any other call and update after each activity recreation.
 */
package taldarel.coordinators

import android.content.Intent
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.taldarel.R
import taldarel.App
import taldarel.application.assessments.detail.AssessmentViewModel
import taldarel.application.assessments.instructions.AssessmentInstructionsViewModel
import taldarel.application.assessments.video.AssessmentVideoViewModel
import taldarel.application.attachments.AttachmentsViewModel
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.dashboard.DashboardViewModel
import taldarel.application.dashboard.trainer.TrainerProfileFragment
import taldarel.application.forms.detail.FormViewModel
import taldarel.application.settings.clientSelect.ClientSelectFragment
import taldarel.application.settings.clientSelect.ClientSelectViewModel
import taldarel.store.JWTToken

object DashboardCoordinator: EventCoordinator() {

    private val messengerCoordinator = MessengerCoordinator
    private val settingsCoordinator = SettingsCoordinator

    /**
     * Shadows the private activity field of EventCoordinator; start and update keep both in step,
     * because inherited methods such as showForm and showWorkout read the base class's copy.
     */
    private lateinit var activity: FragmentActivity
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.appContext)

    private var dashboardVM: DashboardViewModel? = null
    /**
     * Created once and cached, so every caller and clientSelected share the same instance; it is
     * not cleared when start runs again.
     */
    val dashboardViewModel: DashboardViewModel
        get() {
            if (dashboardVM == null) {
                this.dashboardVM = create(DashboardViewModel::class.java)
            }
            return dashboardVM as DashboardViewModel
        }
    val clientSelectViewModel: ClientSelectViewModel
        get() = create(ClientSelectViewModel::class.java)

    /**
     * Kept so clientSelected and reloadDashboard can tell the shown dashboard that the user
     * changed; null until showDashboard runs.
     */
    private var dashboard: DashboardFragment? = null

    /**
     * super.start runs first because it sets the base activity and prefs, which logout and
     * exitTrainerViewingAsClient need.
     */
    override fun start(activity: FragmentActivity) {
        super.start(activity)
        this.activity = activity
        messengerCoordinator.start(activity)
        settingsCoordinator.start(activity)

        showDashboard()
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity
        messengerCoordinator.update(activity)
        settingsCoordinator.update(activity)
        super.update(activity)
    }

    private fun showDashboard() {
        val dashboard = DashboardFragment.newInstance()
        this.dashboard = dashboard
        dashboard?.let {
            with(activity.supportFragmentManager.beginTransaction()) {
                replace(R.id.mainContainer, it)
                commit()
            }
        }
    }

    internal fun showTrainerProfile(bio: String) {
        // The transaction gets a back stack entry, then DialogFragment.show adds the dialog to it
        // and commits it.
        with(activity.supportFragmentManager.beginTransaction()) {
            addToBackStack(null)
            TrainerProfileFragment(bio).show(this, "trainerProfile")
        }
    }

    internal fun showClientSelect() {
        // Added with no container view and no tag, on the back stack so popping it undoes the add.
        with(activity.supportFragmentManager.beginTransaction()) {
            add(ClientSelectFragment(), null)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Called back by ClientSelectViewModel; the interlude flag is set only if the dashboard view
     * model was already created, then the dashboard refreshes for the new user.
     */
    internal fun clientSelected() {
        dashboardVM?.displayClientSwitchInterlude = true
        dashboard?.userUpdated()
    }

    fun reloadDashboard() {
        dashboard?.userUpdated()
    }

    /**
     * Broadcasts the same "didLogout" action as logout but only clears the trainer-as-client
     * preference, leaving the token and other preferences in place.
     */
    internal fun exitTrainerViewingAsClient() {
        prefs.trainerViewingAsClient = null
        val logoutIntent = Intent("didLogout")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(logoutIntent)
    }

    /**
     * Resets the user preferences and clears the saved JWT before broadcasting "didLogout"
     * locally.
     */
    fun logout() {
        prefs.reset()
        val jwt = JWTToken(App.appContext)
        jwt.token = null
        val intent = Intent("didLogout")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    /**
     * Assessment-related view models are delegated to AssessmentsCoordinator and FormViewModel to
     * the base factory, which needs showForm to have set the selected form first; any unlisted
     * class throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            AssessmentViewModel::class.java -> {
                AssessmentsCoordinator.create(modelClass)
            }
            AssessmentInstructionsViewModel::class.java -> {
                AssessmentsCoordinator.create(modelClass)
            }
            AttachmentsViewModel::class.java -> {
                AssessmentsCoordinator.create(modelClass)
            }
            AssessmentVideoViewModel::class.java -> {
                AssessmentsCoordinator.create(modelClass)
            }
            FormViewModel::class.java -> {
                super.create(modelClass)
            }
            ClientSelectViewModel::class.java -> {
                ClientSelectViewModel(
                        ::clientSelected
                ) as T
            }
            DashboardViewModel::class.java -> {
                DashboardViewModel(
                        messengerCoordinator::showMessengerChannels,
                        settingsCoordinator::showSettings,
                        ::showTrainerProfile,
                        ::showWorkout,
                        ::showAssessment,
                        ::showForm,
                        ::showAttachment,
                        ::showClientSelect,
                        ::exitTrainerViewingAsClient,
                        ::logout
                ) as T
            }
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }
    }
}
