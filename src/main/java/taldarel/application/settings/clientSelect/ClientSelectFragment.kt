/*
 * Full-screen dialog listing clients with a search field. Picking a client stores it as the one
 * the trainer views the app as, then closes the dialog. The view model comes from the dashboard or
 * sign-in coordinator, depending on the host activity. Two lists share the same adapter type: the
 * full list shows while the search field is unfocused, and the results list while it has focus.
 * Each query change is passed to the view model.
 */
package taldarel.application.settings.clientSelect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentClientSelectBinding
import taldarel.application.main.MainActivity
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.coordinators.DashboardCoordinator
import taldarel.model.User
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.store.UserPreferences

/** Lists the trainer's clients, searchable; the one picked is the client the trainer views the app as. */
open class ClientSelectFragment : DialogFragment(), SearchView.OnQueryTextListener {
    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var viewModel: ClientSelectViewModel
    private lateinit var binding: FragmentClientSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // the dashboard's choice while signed in, the sign-in's otherwise
        viewModel = if (requireActivity() is MainActivity) DashboardCoordinator.clientSelectViewModel else AuthenticationCoordinator.clientSelectViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_select, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Setup waits for onActivityCreated, after onCreateView has made the binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the full list and the search results, each with its adapter before the binding fills them
        listOf(binding.clientsListView, binding.resultsList).forEach { list ->
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = ClientSelectSearchAdapter().apply { didSelect = ::selectClient }
        }
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // The toolbar's menu must already hold the search item with a SearchView, or this line
        // throws.
        val searchView = binding.toolbar.menu.findItem(R.id.action_search_dark).actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // Visibility follows focus alone, not the query text, so leaving the field with a term
        // typed shows the full list again.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            binding.clientsListView.visibility = if (hasFocus) View.GONE else View.VISIBLE
            binding.resultsList.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        fetchClients()
    }

    private fun fetchClients() {
        viewModel.fetchClients { result ->
            if (result.isFailure) {
                // Skipped when the fragment is detached; the retry calls this method again.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { fetchClients() } }
            }
        }
    }

    private fun selectClient(client: User) {
        // The choice is stored first, the view model is told next, and the dialog closes last.
        UserPreferences().trainerViewingAsClient = client
        viewModel.didSelectClient()
        dismiss()
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query counts as an empty one.
        viewModel.search(query.orEmpty())
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }
}
