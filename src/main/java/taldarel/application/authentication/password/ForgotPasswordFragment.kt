/*
 * Full-screen dialog where the user enters an email address to request a password reset link,
 * using the ForgotPasswordViewModel held by AuthenticationCoordinator. onCreateView inflates the
 * data-bound layout, and onActivityCreated then attaches the view model and wires the button and
 * toolbar. binding must therefore exist before onActivityCreated runs. A tap hides the keyboard
 * and calls resetPassword. On success the form is replaced by a confirmation message. On failure
 * an ErrorDialog is shown, chosen by the exception message.
 */
package taldarel.application.authentication.password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentForgotPasswordBinding
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay
import taldarel.shared.ui.setSingleTapOnClickListener

class ForgotPasswordFragment : DialogFragment() {
    private lateinit var viewModel: ForgotPasswordViewModel
    private lateinit var binding: FragmentForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        // The view model comes from AuthenticationCoordinator rather than being created here.
        viewModel = AuthenticationCoordinator.forgotPasswordViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                                savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_forgot_password, container, false)

        // Setting a lifecycle owner lets LiveData bound in the layout, such as loading, update the
        // views.
        binding.lifecycleOwner = this

        // Inflate the layout for this fragment
        return binding.root
    }

    private fun resetPassword() {
        val email = view!!.findViewById<EditText>(com.taldarel.ptd.R.id.username).text.toString()
        viewModel.resetPassword(email) { result ->
            result.onSuccess {
                // The network callback can arrive after the view is destroyed, so it returns early
                // when there is no view.
                view ?: return@onSuccess
                view!!.findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.usernameContainer).visibility = View.INVISIBLE
                view!!.findViewById<Button>(com.taldarel.ptd.R.id.sendPassword).visibility = View.INVISIBLE
                view!!.findViewById<TextView>(com.taldarel.ptd.R.id.intro).text = "We just sent you an email with a link to change your password."
                view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).title = "Check your mail"
            }.onFailure { error ->
                var message = error.localizedMessage ?: "400"

                if (message == "404") {
                    activity?.let { ErrorDialog.displayError(it, ErrorType.UserNotFound) }
                } else {
                    activity?.let { ErrorDialog.displayError(it, ErrorType.Loading, "Close") }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // The overlay starts hidden.
        view!!.findViewById<LoadingOverlay>(com.taldarel.ptd.R.id.loadingOverlay).visibility = View.INVISIBLE

        val button = view!!.findViewById<Button>(com.taldarel.ptd.R.id.sendPassword)
        // The keyboard is hidden first so the result dialog or confirmation text is not covered.
        button.setSingleTapOnClickListener {
            hideKeyboard(it)
            resetPassword()
        }

        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }

        // Returning true marks any menu item click as handled without taking action.
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            return@setOnMenuItemClickListener true
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is shown, so its size and animation are set in
        // onStart rather than onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ForgotPasswordFragment().apply {
            // The arguments bundle is empty; no parameters are passed.
            arguments = Bundle().apply { }
        }
    }
}
