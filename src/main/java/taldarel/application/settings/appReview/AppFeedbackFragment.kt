/*
 * Shows a full-screen dialog where the user types free-text feedback to go with an app rating. It
 * takes its view model from the workout coordinator or the settings coordinator, chosen by a
 * boolean argument set through newInstance. The layout is bound to that view model, and the
 * buttons are wired up once the view exists. Submit hides the keyboard, sends the text to the view
 * model and shows an error dialog only on failure. Cancel, the completion button and toolbar
 * navigation each call the view model's exit callback before dismissing the dialog.
 */
package taldarel.application.settings.appReview

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentAppFeedbackBinding
import taldarel.coordinators.SettingsCoordinator
import taldarel.coordinators.WorkoutCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

/**
 * Bundle key under which newInstance stores the flag that onCreate reads back.
 */
private const val ARG_WORKOUT = "isWorkout"

class AppFeedbackFragment: DialogFragment() {

    private var isWorkout = false
    private lateinit var viewModel: AppFeedbackViewModel
    private lateinit var binding: FragmentAppFeedbackBinding

    companion object {
        @JvmStatic
        fun newInstance(isWorkout: Boolean) =
            AppFeedbackFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_WORKOUT, isWorkout)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalDialog)
        arguments?.let {
            // With no arguments the flag stays false, so the settings coordinator supplies the
            // view model.
            isWorkout = it.getBoolean(ARG_WORKOUT)
        }

        // Both branches must yield a view model that is ready to use, because onCreateView binds
        // it straight away.
        viewModel = if (isWorkout) WorkoutCoordinator.appFeedbackViewModel else SettingsCoordinator.getAppFeedbackViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_feedback, container, false)
        // Lets LiveData fields on the view model, such as saving and feedbackComplete, update the
        // bound layout while this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, where the dialog and its window exist, so that the dialog fills the
        // screen instead of using the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.add_feedback_submit).setOnClickListener {
            hideKeyboard(it)
            // Reads the text when the button is clicked, so it sends whatever is in the field at
            // that moment.
            val input = requireView().findViewById<TextInputEditText>(com.taldarel.ptd.R.id.feedback_input).text.toString()
            // Success needs no handling here, because the view model sets feedbackComplete itself.
            viewModel.saveFeedback(input) { result ->
                if (result.isFailure) {
                    // If the fragment has left its activity before the network reply arrives,
                    // activity is null and no error is shown.
                    activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) }
                }
            }
        }

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.add_feedback_cancel).setOnClickListener {
            // Every exit path calls didExitRating before dismiss, so the owner of the callback
            // learns the rating flow ended however the user left.
            viewModel.didExitRating()
            dismiss()
        }

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.feedback_complete).setOnClickListener {
            viewModel.didExitRating()
            dismiss()
        }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            viewModel.didExitRating()
            dismiss()
        }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener{
            // Returning true marks every menu item click as handled without doing anything.
            true
        }

        Log.i("app rating", viewModel.appRating.toString())
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
