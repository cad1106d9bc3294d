/*
 * Reuses the client-select screen for the trainer dashboard. It takes its view model from
 * TrainerDashboardCoordinator in onCreate, so the model is set before the view is created, and
 * then relabels the toolbar.
 */
package taldarel.application.settings.clientSelect

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.taldarel.R

import taldarel.coordinators.TrainerDashboardCoordinator

class ClientSelectTrainerDashboardFragment: ClientSelectFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = TrainerDashboardCoordinator.clientSelectViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after the view exists, so the toolbar lookup finds an inflated
        // layout.
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).title = "View as a client"
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).navigationIcon = requireActivity().getDrawable(R.drawable.arrow_back)
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).subtitle = getString(R.string.back)
    }
}
