/*
 * Drives the login screen. The login button shows a loading overlay, hides the keyboard and sends
 * the typed credentials through LoginViewModel. On success the token is saved and the user profile
 * is fetched and stored. Clients then load trainers directly, while other users first see trainer
 * onboarding, whose dismissal loads trainers. Loading trainers ends in the view model's
 * loginComplete or selectTrainer callback. Any failure hides the overlay and shows an error
 * dialog.
 */
package taldarel.application.authentication.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.taldarel.ptd.R

import taldarel.App
import taldarel.application.authentication.trainer.TrainerIntroductionFragment
import taldarel.application.onboarding.trainer.OnboardingTrainerFragment
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.model.UserType
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

class LoginFragment : Fragment() {

    private var forgotPasswordButton: Button? = null
    private lateinit var viewModel: LoginViewModel
    private lateinit var prefs: UserPreferences
    private lateinit var loadingOverlay: ProgressBar
    private lateinit var onboarding: OnboardingTrainerFragment
    private lateinit var trainerIntro: TrainerIntroductionFragment



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the coordinator rather than being created here, so the
        // loginComplete, selectTrainer and selectForgotPassword callbacks this fragment fires are
        // the coordinator's.
        viewModel = AuthenticationCoordinator.loginViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(com.taldarel.R.layout.fragment_login, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.setShowHideAnimationEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.hide()

        prefs = UserPreferences()
        forgotPasswordButton = this.requireView().findViewById(R.id.forgotPasswordBtn)

        forgotPasswordButton?.setSingleTapOnClickListener {
            this.forgotPassword()
        }

        loadingOverlay = this.requireView().findViewById(R.id.loading)

        this.requireView().findViewById<Button>(R.id.login).setSingleTapOnClickListener {
            loadingOverlay.visibility = View.VISIBLE
            hideKeyboard(it)
            this@LoginFragment.attemptLogin("com.taldarel")
        }

    }


    private fun attemptLogin(provider: String) {

        val username = this.requireView().findViewById<EditText>(R.id.username).text.toString()
        val password = this.requireView().findViewById<EditText>(R.id.password).text.toString()

        // The result arrives through a callback. On success the token is stored before the profile
        // is requested.
        viewModel.attemptLogin(username, password, provider) {

            if (it.isSuccess) {

                val token = it.getOrNull()
                JWTToken(App.appContext).token = token?.token

                this.getUserProfile()

            } else {
                // The view may be gone by the time the callback runs. Without this guard, the
                // requireView call below would throw.
                view ?: return@attemptLogin
                loadingOverlay.visibility = View.INVISIBLE
                this.requireView().findViewById<EditText>(R.id.password).setText("")

                // The exception message is treated as a status code. "403" shows the subscription
                // error, while any other text, or "400" used when there is no message, shows the
                // generic login error.
                when(it.exceptionOrNull()?.localizedMessage ?: "400") {
                    "403" -> {
                        ErrorDialog.displayError(this.requireActivity(), ErrorType.InvalidSubscription)
                    }

                    else -> {
                        ErrorDialog.displayError(this.requireActivity(), ErrorType.Login, "Close")
                    }
                }


            }
        }

    }

    private fun forgotPassword() {
        this.viewModel.selectForgotPassword.invoke()
    }

    private fun getUserProfile() {
        viewModel.getUserProfile {
            if (it.isSuccess) {
                val me = it.getOrNull()
                prefs.currentUser = me

                // Clients skip onboarding. Any other user type sees it first, and dismissing it
                // continues with getTrainers.
                if (prefs.userType == UserType.client) {
                    this.getTrainers()
                } else {
                    this.showTrainerOnboarding()
                }
            } else {
                loadingOverlay.visibility = View.INVISIBLE
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading, "Close") }
            }
        }
    }

    private fun getTrainers() {
        viewModel.getTrainers {
            if (it.isSuccess) {
                val trainers = it.getOrNull()
                // A null list counts as zero. So a null, empty or single-entry list all lead to
                // loginComplete, with firstOrNull giving null when there is no entry.
                val count = trainers?.count() ?: 0

                // Here the user type comes from the stored JWT, not from prefs as in
                // getUserProfile. A trainer always takes the first entry and never reaches the
                // selection step.
                val user = JWTToken(App.appContext).userType
                if (user == UserType.trainer) {
                    prefs.selectedTrainer = trainers?.firstOrNull()
                    viewModel.loginComplete.invoke()
                } else {
                    // For example, 3 trainers give a count of 3, so the choice goes to
                    // selectTrainer. The !! cannot fail because a count above 1 means the list was
                    // non-null.
                    if (count > 1) {
                        viewModel.selectTrainer.invoke(trainers!!)
                    }
                    else {
                        // Success - continue
                        prefs.selectedTrainer = trainers?.firstOrNull()
                        viewModel.loginComplete.invoke()
                    }
                }
            } else {
                loadingOverlay.visibility = View.INVISIBLE
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading, "Close") }
            }
        }
    }

    private fun showTrainerOnboarding() {

        // If the fragment is no longer attached to an activity, this returns without showing
        // onboarding.
        val fm = this.activity?.supportFragmentManager?.beginTransaction() ?: return
        fm.addToBackStack(null)
        onboarding = OnboardingTrainerFragment(showFirst = false)
        // Dismissing onboarding resumes the flow at getTrainers, the same step that clients reach
        // directly.
        onboarding.onDismiss = {
            this.getTrainers()
        }
        onboarding.show(fm, "onboaring")



    }

    private fun showTrainerIntro() {

        // Unlike showTrainerOnboarding, this uses requireActivity, so it throws rather than
        // returning when the fragment is detached. Dismissal continues with getTrainers.
        val fm = this.requireActivity().supportFragmentManager.beginTransaction()
        fm.addToBackStack(null)
        trainerIntro = TrainerIntroductionFragment()
        trainerIntro.show(fm, "trainerIntro")
        trainerIntro.onDismiss = {
            this.getTrainers()
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The tapped button's window token identifies which window's keyboard to close.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }




    companion object {

        @JvmStatic
        fun newInstance() = LoginFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
