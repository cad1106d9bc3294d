/*
 * Shows the client's forms in the shared tracking list, loading them and forwarding a tapped form
 * through the view model.
 */
package taldarel.application.tracking.forms

import android.os.Bundle
import android.widget.TextView

import taldarel.application.tracking.menu.TrackingListFragment
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.AdminForm
import taldarel.model.TrackingMenuItem

// The client's forms, newest first, each marked when signed
class FormsListFragment : TrackingListFragment<AdminForm>(TrackingMenuItem.Forms) {
    private lateinit var viewModel: FormsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.formsListViewModel
    }

    /**
     * Loading belongs to the view model, and its callback reaches the base list unchanged.
     */
    override fun fetchItems(complete: (Result<List<AdminForm>>) -> Unit) = viewModel.fetchItems(complete)

    override fun bind(item: AdminForm, title: TextView, detail: TextView) {
        title.text = item.name
        // A signed form shows the word Signed in place of its first live date.
        detail.text = if (item.signed) "Signed" else item.first_live_date
    }

    override fun select(item: AdminForm) = viewModel.didSelectForm(item)

    companion object {
        @JvmStatic
        fun newInstance() = FormsListFragment().apply { arguments = Bundle() }
    }
}
