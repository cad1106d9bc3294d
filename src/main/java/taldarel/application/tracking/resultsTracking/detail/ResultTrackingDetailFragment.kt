/*
 * Builds the result detail screen: a tabbed pager with results and chart pages, and an action bar
 * with back navigation and a settings action. The view model is taken from TrackingCoordinator
 * rather than created here. onCreateView wires the pager to the tabs, then onActivityCreated binds
 * the view model and turns on the options menu. reloadResults fetches through the view model and,
 * on failure, shows an error dialog whose callback runs it again.
 */
package taldarel.application.tracking.resultsTracking.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.ptd.databinding.FragmentResultTrackingDetailBinding

import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ResultTrackingDetailFragment : Fragment() {
    private lateinit var viewModel: ResultTrackingDetailViewModel
    private lateinit var binding: FragmentResultTrackingDetailBinding
    private lateinit var adapter: ResultTrackingDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before any view callback, so the binding, menu title and reload
        // code can rely on it; reading a lateinit earlier would throw.
        viewModel = TrackingCoordinator.resultTrackingDetailViewModel
        // Forward transitions slide along X in the forward direction, while reenter and return use
        // the backward direction so going back reverses the motion.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition =  MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition =  MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition =  MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.taldarel.R.layout.fragment_result_tracking_detail, container, false)
        binding.lifecycleOwner = this

        // childFragmentManager keeps the pager's pages scoped to this fragment instead of the
        // activity.
        adapter = ResultTrackingDetailAdapter(childFragmentManager)
        val viewPager = binding.root.findViewById<ViewPager>(com.taldarel.R.id.resultsViewPager)

        viewPager.adapter = adapter

        //find and set the tabs up
        val tab = binding.root.findViewById<TabLayout>(com.taldarel.R.id.resultsTabs)
        // Tab labels come from the adapter's getPageTitle, and selecting a tab moves the pager.
        tab.setupWithViewPager(viewPager)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // binding already exists here because onCreateView runs before this callback.
        binding.viewModel = viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(com.taldarel.R.menu.settings_action, menu)
        (activity as AppCompatActivity).supportActionBar?.title = ""
        (activity as AppCompatActivity).supportActionBar?.title = viewModel.getTitle()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity!!.onBackPressed()
                true
            }
            com.taldarel.R.id.action_settings -> {
                // The view model passes itself to its own callback, so the receiver gets this
                // screen's state.
                viewModel.didSelectResultOptions(viewModel)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    fun reloadResults() {
        viewModel.fetchResultItem {
            it.onFailure {
                activity?.let { activity ->
                    ErrorDialog.displayError(activity, ErrorType.Loading) {
                        // Retrying re-enters this method, so each failed fetch can lead to another
                        // dialog.
                        reloadResults()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ResultTrackingDetailFragment().apply {
                arguments = Bundle()
            }
    }
}
