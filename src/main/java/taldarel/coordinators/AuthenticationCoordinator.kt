/*
 * Drives the sign-in flow inside one activity: start keeps the activity and puts the login screen
 * in the authentication container, and later screens are pushed when view models call back into
 * it. The object also acts as the view model factory, so each view model it builds holds
 * references to this object's navigation methods and needs no knowledge of fragments. Every show
 * method uses the stored activity, so start must run before any of them, and update must follow
 * activity recreation so transactions target the live activity. loginComplete must be assigned
 * before any view model reports success.
 */
package taldarel.coordinators

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.taldarel.R

import taldarel.App
import taldarel.application.authentication.access.NoAccessTrainerFragment
import taldarel.application.authentication.access.NoAccessTrainerViewModel
import taldarel.application.authentication.login.LoginFragment
import taldarel.application.authentication.login.LoginViewModel
import taldarel.application.authentication.password.ForgotPasswordFragment
import taldarel.application.authentication.password.ForgotPasswordViewModel
import taldarel.application.settings.clientSelect.ClientSelectFragment
import taldarel.application.settings.clientSelect.ClientSelectViewModel
import taldarel.application.settings.trainerSelect.TrainerSelectFragment
import taldarel.application.settings.trainerSelect.TrainerSelectViewModel
import taldarel.model.Trainer
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

object AuthenticationCoordinator : ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    private lateinit var activity: FragmentActivity
    private var userTrainers = listOf<Trainer>()

    /**
     * Invoked through authenticationComplete; as a lateinit, calling it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginComplete: () -> Unit
    /**
     * Each read runs create again and returns a new instance, so a caller should keep the
     * reference it gets rather than reading the property twice.
     */
    val loginViewModel: LoginViewModel
        get() = create(LoginViewModel::class.java)
    val forgotPasswordViewModel: ForgotPasswordViewModel
        get() = create(ForgotPasswordViewModel::class.java)
    val clientSelectViewModel: ClientSelectViewModel
        get() = create(ClientSelectViewModel::class.java)


    override fun start(activity: FragmentActivity) {
        this.activity = activity
        showLogin()
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * replace drops whatever fragment is in the container, and no back-stack entry is recorded, so
     * back cannot return to an earlier screen from here.
     */
    private fun showLogin() {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.authenticationContainer, LoginFragment.newInstance())
            .commit()
    }

    /**
     * The fragment is added with no container id and no tag, and the back-stack entry means back
     * removes it and leaves the login screen underneath.
     */
    internal fun showTrainerSelect(trainers: List<Trainer>) {
        val trainerSelectVM = create(TrainerSelectViewModel::class.java)
        activity.supportFragmentManager
            .beginTransaction()
            .add(TrainerSelectFragment(trainers, trainerSelectVM), null)
            .addToBackStack(null)
            .commit()
    }

    internal fun showClientSelect() {
        activity.supportFragmentManager
            .beginTransaction()
            .add(ClientSelectFragment(), null)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The back-stack entry is set on the transaction before show adds and commits the dialog, so
     * dismissing it pops that entry.
     */
    internal fun showForgotPassword(){
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        ForgotPasswordFragment().show(transaction, "forgotPassword")
    }

    /**
     * Unlike the trainer screen, the view model is set after construction through a setter; the
     * fragment can be found later by the tag "NoAccessTrainer".
     */
    fun showNoAccessTrainer() {
        val noAccessTrainerVM = create(NoAccessTrainerViewModel::class.java)
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        val fragment = NoAccessTrainerFragment()
        fragment.setViewModel(noAccessTrainerVM)
        fragment.show(transaction, "NoAccessTrainer")
    }

    internal fun authenticationComplete(){
        loginComplete()
    }

    /**
     * Clears saved preferences, then the stored token; no navigation follows, so whatever screen
     * comes next is left to the caller.
     */
    fun logout() {
        UserPreferences().reset()
        JWTToken(App.appContext).token = null
    }

    // Each view model gets the coordinator's navigation callbacks
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is on the exact class, so a subclass or any unlisted class reaches the else
        // branch and throws; the unchecked cast holds because each branch returns an instance of
        // the class it matched.
        return when(modelClass){
            LoginViewModel::class.java -> LoginViewModel(
                ::authenticationComplete,
                ::showForgotPassword,
                ::showTrainerSelect,
                ::showClientSelect,
                ::showNoAccessTrainer
            )
            TrainerSelectViewModel::class.java -> TrainerSelectViewModel(userTrainers, ::authenticationComplete)
            ClientSelectViewModel::class.java -> ClientSelectViewModel(::authenticationComplete)
            ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel()
            NoAccessTrainerViewModel::class.java -> NoAccessTrainerViewModel(::logout)
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }

}
