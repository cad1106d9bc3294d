/*
 * Shows the settings menu and its feedback, rating and privacy sheets, and handles logout. `start`
 * must run before any show or logout call, since it sets the `lateinit` activity and preferences.
 * `update` swaps only the activity and keeps the same preferences. View models get coordinator
 * methods as callbacks, so a menu action comes back here to open a sheet or log out. Logout clears
 * stored preferences and the token, then sends a local `didLogout` broadcast.
 */
package taldarel.coordinators

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import taldarel.App
import taldarel.application.settings.appReview.AppFeedbackFragment
import taldarel.application.settings.appReview.AppFeedbackViewModel
import taldarel.application.settings.appReview.AppRatingFragment
import taldarel.application.settings.appReview.AppRatingViewModel
import taldarel.application.settings.menu.SettingsMenuFragment
import taldarel.application.settings.menu.SettingsMenuViewModel
import taldarel.application.settings.privacy.PrivacyPolicyFragment
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * Serves both as the view-model factory for settings screens and as a coordinator that receives
 * lifecycle calls.
 */
object SettingsCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    private lateinit var activity: FragmentActivity
    private lateinit var prefs: UserPreferences

    /**
     * No caching here: every call to `create` builds a new view model instance.
     */
    fun getSettingsViewModel() :SettingsMenuViewModel {
        return create(SettingsMenuViewModel::class.java)
    }
    fun getAppFeedbackViewModel() : AppFeedbackViewModel {
        return create(AppFeedbackViewModel::class.java)
    }

    override fun start(activity: FragmentActivity) {
        this.activity = activity
        this.prefs = UserPreferences()
    }
    /**
     * `prefs` is not rebuilt here, so only `start` creates it.
     */
    override fun update(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Each call pushes a new menu sheet onto the back stack, so the back button dismisses it.
     */
    fun showSettings(trainer: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        val fragment = SettingsMenuFragment.newInstance(trainer)
        fragment.show(transaction, "settingsMenu")
        // Nothing more to do: storing the new image in the profile announces it (userProfileUpdated)
        fragment.didUpdateProfileImage = { }
    }

    internal fun showAppFeedback() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        AppFeedbackFragment.newInstance(false).show(transaction, "appFeedback")
    }

    internal fun showAppRating() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        AppRatingFragment().show(transaction, "appRating")
    }

    internal fun showPrivacyPolicy() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        PrivacyPolicyFragment().show(transaction, "privacyPolicy")
    }

    /**
     * Stored state is cleared before the broadcast, so any receiver handling `didLogout` already
     * sees the user logged out. `LocalBroadcastManager` sends only within this app's process.
     */
    fun logout() {
        prefs.reset()
        JWTToken(App.appContext).token = null
        val intent = Intent("didLogout")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    /**
     * Matches the exact class and throws for anything not listed; the cast to `T` is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when(modelClass) {
            SettingsMenuViewModel::class.java -> SettingsMenuViewModel(this::logout, this::showAppFeedback, this::showAppRating, this::showPrivacyPolicy)
            // Asking for feedback from the rating screen opens the same feedback sheet as the
            // settings menu does.
            AppRatingViewModel::class.java -> AppRatingViewModel(displayFeedback = { showAppFeedback() }, didExitRating = {})
            AppFeedbackViewModel::class.java -> AppFeedbackViewModel(0) {}
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }
}
