package taldarel.application.messages.channels

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentMessengerChannelsBinding
import kotlin.jvm.JvmStatic
import taldarel.application.authentication.trainer.TrainerIntroductionFragment
import taldarel.coordinators.MessengerCoordinator
import taldarel.model.UserType
import taldarel.shared.helpers.RateLimiter
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.store.UserPreferences

/**A [Fragment] subclass that displays a list of user's channels and also a list of search results, depending on what action is done with the searchview.*/

class MessengerChannelsFragment : Fragment(), SearchView.OnQueryTextListener {
    private lateinit var binding: FragmentMessengerChannelsBinding
    private lateinit var adapter: MessengerChannelsAdapter
    private lateinit var searchAdapter: MessengerChannelsSearchAdapter
    private lateinit var viewModel: MessengerChannelsViewModel
    private lateinit var channelsList: RecyclerView
    private lateinit var searchListView: RecyclerView
    private var searchView: SearchView? = null
    private lateinit var trainerIntro: TrainerIntroductionFragment
    private var searchItemSelected = false
    //gathers user's prefs for whether they are a trainer or client
    private lateinit var prefs : UserPreferences

    companion object {
        //generates a new MessengerChannelsFragment
        @JvmStatic
        fun newInstance() =
            MessengerChannelsFragment().apply {
                // The empty Bundle means arguments is never null for instances made here.
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from MessengerCoordinator, not from this fragment, so its state,
        // including isTrainerChat, is read from there.
        viewModel = MessengerCoordinator.messengerChannelsViewModel
    }

    /**Sets appearance of the Fragment. */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            //inflates the layout through data binding
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messenger_channels, container, false)
            // The fragment is the lifecycle owner, so LiveData bound in the layout updates the
            // views.
            binding.lifecycleOwner = this
            return binding.root
        }
    /**Called when rest of app is loaded updates the UI elements and adapters to the viewModel and handles any UI events.*/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            prefs = UserPreferences()
            //generates adapters for the chat list and search list
            adapter  = MessengerChannelsAdapter(requireContext())
            searchAdapter  = MessengerChannelsSearchAdapter(requireContext())
            //gathers UI elements
            channelsList = requireView().findViewById(com.taldarel.ptd.R.id.channelList)
            channelsList!!.layoutManager = LinearLayoutManager(getContext())
            channelsList!!.adapter = adapter
           adapter.setDidSelect { channel ->
               //calls function in viewModel to open chat
                viewModel.didSelectChannel(channel)
            }
            val dividerItemDecoration = DividerItemDecoration(
                channelsList!!.getContext(),
                DividerItemDecoration.VERTICAL
            )
            //color for seperator lines in view
            dividerItemDecoration.setDrawable(ColorDrawable(resources.getColor(R.color.colorSeparatorGrey)))
            channelsList!!.addItemDecoration(dividerItemDecoration)
            searchListView = requireView().findViewById(com.taldarel.ptd.R.id.resultsList)
            searchListView!!.layoutManager = LinearLayoutManager(getContext())
            searchListView!!.adapter = searchAdapter
           // Besides opening the chat, selecting a result sets searchItemSelected, which keeps the
           // search results showing when this view is rebuilt on return and makes the focus
           // listener ignore focus changes until onResume clears the flag.
           searchAdapter.didSelect = { channel ->
               //opens selected chat, resets loading actions, and displays chat list after a search result is selected
               viewModel.didSelectChannel(channel)
               searchItemSelected = true
               RateLimiter.resetAll()
            }
            binding.viewModel = viewModel
            //blocks the chat list for trainers without trainer chat access
            requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.contentBlocker).visibility = View.GONE
            if (prefs.userType == UserType.trainer && !viewModel.isTrainerChat) {
                requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.contentBlocker).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.disabledAlert).setOnClickListener { showTrainerIntro() }
            } else if (prefs.userType == UserType.trainer && viewModel.isTrainerChat) {
                //white app bar for trainers with trainer chat
                val actionBar: ActionBar? = (requireActivity() as AppCompatActivity).supportActionBar
                if (actionBar != null) {
                    actionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.appbar_background_white))
                }
            }
            //handles user clicking on the navigation icon
            requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
                try {
                    // navigateUp throws IllegalStateException when no NavController is found for
                    // this fragment. In that case the activity's fragment back stack is popped
                    // instead.
                    findNavController().navigateUp()
                } catch (e: IllegalStateException) {
                    print("no nav controller")
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
            //consumes toolbar menu item clicks
            requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener { true }
            val searchItem = requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).menu.findItem(R.id.action_search_dark)
            // The search menu item must carry a SearchView as its action view, or this cast
            // throws.
            searchView = searchItem.actionView as SearchView
            searchView?.setOnQueryTextListener(this)
            //event handling when the searchview gains or loses focus
            searchView?.setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (!searchItemSelected) {
                    //toggles between chat list and search results unless a search result was selected
                    if (hasFocus) {
                        channelsList!!.visibility = View.GONE
                        searchListView!!.visibility = View.VISIBLE
                        // Starts each search with an empty result list rather than the previous
                        // results.
                        searchAdapter.update(emptyList())
                    } else {
                        channelsList!!.visibility = View.VISIBLE
                        searchListView!!.visibility = View.GONE
                    }
                }
            }
            //sequence of events to show chat when user has or has not clicked on search option before shown chat
            if (searchItemSelected) {
                // searchItemSelected is true only when the view is rebuilt after a search result
                // opened a chat. onActivityCreated runs before onResume clears the flag, so the
                // old results stay visible and are not cleared.
                channelsList!!.visibility = View.GONE
                searchListView!!.visibility = View.VISIBLE
            } else {
                channelsList!!.visibility = View.VISIBLE
                searchListView!!.visibility = View.GONE
                // Clears any results left in the adapter from an earlier search.
                searchAdapter.update(emptyList())
            }
            fetchChannels()
        }
    /***Called every time fragment is brought to front of stack. Resets variable to let app know user has not selected a search result.*/
    override fun onResume() {
            super.onResume()
            // This runs after onActivityCreated, so the flag is read for the layout choice before
            // it is cleared here.
            searchItemSelected = false
        }

    /**Handles selection of options menu items.*/
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> true
            //handles back press
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every non-null query is searched, including an empty one, and each keystroke triggers a
     * search.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        if (query != null) {
            //checks viewModel to do actual search
            viewModel.search(query)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning true tells the SearchView the submit was handled, so its default submit action
        // does not run. Searching already happens on each text change.
        return true
    }

    /**Starts request for fetching the channels that the user belongs to*/
    fun fetchChannels() {
        // A failed load shows an error dialog whose retry calls this method again. Retries can
        // repeat indefinitely, one dialog per failure. If the fragment is detached, no dialog is
        // shown and there is no retry.
        viewModel.fetchChannels { response ->
            if (!response.isSuccess) {
                //shows error message with the ability to retry the loading procedure if failure
                activity?.let {
                    ErrorDialog.displayError(it, ErrorType.Loading) {
                        fetchChannels()
                    }
                }
            }
        }
    }

    //shows the trainer introduction modal
    private fun showTrainerIntro() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // show() commits this transaction. Because it is on the back stack, pressing back
        // dismisses the intro and pops the transaction.
        transaction.addToBackStack(null)
        trainerIntro = TrainerIntroductionFragment()
        trainerIntro.show(transaction, "trainerIntro")
        trainerIntro.onDismiss = {
        }
    }
}
