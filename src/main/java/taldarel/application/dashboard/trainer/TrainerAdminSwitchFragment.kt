/*
 * Shows a plain padded text screen for the admin switch destination, and takes the admin switch
 * view model from the trainer dashboard coordinator when its view is built.
 */
package taldarel.application.dashboard.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.taldarel.R

import taldarel.coordinators.TrainerDashboardCoordinator

// Where the trainer's own tools are: the PT Distinction admin
class TrainerAdminSwitchFragment : Fragment() {
    private lateinit var viewModel: TrainerAdminSwitchViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = TrainerDashboardCoordinator.trainerAdminViewModel
        // Builds the TextView in code, so no layout is inflated and nothing is attached to the
        // container.
        return TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            setText(R.string.admin_switch_text)
        }
    }
}
