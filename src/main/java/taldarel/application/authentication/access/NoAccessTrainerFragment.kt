package taldarel.application.authentication.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.taldarel.R
import taldarel.application.main.MainActivity
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.coordinators.TabBarCoordinator
import taldarel.shared.ui.setSingleTapOnClickListener

/** Tells a trainer that their account has no trainer record to use the app with; they can only log out. */
class NoAccessTrainerFragment : DialogFragment() {
    private lateinit var viewModel: NoAccessTrainerViewModel

    /**
     * Must be called before onCreate, or onCreate builds its own view model.
     */
    fun setViewModel(vm: NoAccessTrainerViewModel) {
        viewModel = vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Back and taps outside do nothing, so logging out is the only way to leave.
        isCancelable = false
        // recreated by the system, it gets its view model again from the coordinator of the screen it shows on (the main screen or the sign-in)
        if (!::viewModel.isInitialized) {
            viewModel = if (requireActivity() is MainActivity) TabBarCoordinator().create(NoAccessTrainerViewModel::class.java) else AuthenticationCoordinator.create(NoAccessTrainerViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_access_trainer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.taldarel.ptd.R.id.log_out_btn).setSingleTapOnClickListener {
            // The logout is started before the dialog closes.
            viewModel.logout()
            dismiss()
        }
    }
}
