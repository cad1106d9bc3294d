/*
 * A full-screen dialog that lists trainers, stores the chosen one in UserPreferences, then calls
 * the view model's didSelectTrainer callback before closing. The trainer list travels as JSON in
 * the fragment arguments and is parsed again on each read of trainers. The view model is handed in
 * by the secondary constructor, or fetched from a coordinator in onCreate after the system
 * recreates the fragment with the no-argument constructor. Closing through the toolbar, by
 * navigation or by any menu item, picks the first trainer, so these exits also record a selection.
 */
package taldarel.application.settings.trainerSelect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.taldarel.R
import taldarel.application.main.MainActivity
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.coordinators.TabBarCoordinator
import taldarel.model.Trainer
import taldarel.store.UserPreferences

class TrainerSelectFragment() : DialogFragment() {

    private lateinit var viewModel: TrainerSelectViewModel

    // The trainers are kept in the arguments, so that the system can recreate the dialog
    constructor(trainers: List<Trainer>, viewModel: TrainerSelectViewModel) : this() {
        arguments = Bundle().apply { putString("trainers", Gson().toJson(trainers)) }
        this.viewModel = viewModel
    }

    /**
     * Parsing happens on every access, so each toolbar tap builds a new list. This needs the
     * arguments set by the secondary constructor, and requireArguments throws for a fragment that
     * was never given them.
     */
    private val trainers: List<Trainer> get() = Gson().fromJson(requireArguments().getString("trainers"), Array<Trainer>::class.java).toList()

    private val adapter = TrainerSelectAdapter()
    private lateinit var prefs: UserPreferences
    private lateinit var trainersListView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainer_select, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // recreated by the system, it gets its view model again from the coordinator of the screen it shows on (the main screen or the sign-in)
        if (!::viewModel.isInitialized) {
            viewModel = if (requireActivity() is MainActivity) TabBarCoordinator().create(TrainerSelectViewModel::class.java) else AuthenticationCoordinator.create(TrainerSelectViewModel::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        prefs = UserPreferences()

        trainersListView = requireView().findViewById(com.taldarel.ptd.R.id.trainers_list_view)

        trainersListView.layoutManager = LinearLayoutManager(context)
        trainersListView.adapter = adapter

        // The list is assigned before notifyDataSetChanged below, and the callback is set before
        // any row can be tapped.
        adapter.listItems = trainers

        adapter.didSelect = {
            prefs.selectedTrainer = it
            viewModel.didSelectTrainer()
            dismiss()
        }

        adapter.notifyDataSetChanged()

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            // first() throws on an empty list, so this path needs at least one trainer in the
            // arguments.
            prefs.selectedTrainer = trainers.first()
            viewModel.didSelectTrainer()
            dismiss()
        }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            prefs.selectedTrainer = trainers.first()
            viewModel.didSelectTrainer()
            dismiss()
            true
        }
    }

    override fun onStart() {
        super.onStart()

        // Make full screen
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val dialogWindow = dialog.window ?: return
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Slide animation
        if (dialog != null) {
            val dialogWindow = dialog.window ?: return
            dialogWindow.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }
}
