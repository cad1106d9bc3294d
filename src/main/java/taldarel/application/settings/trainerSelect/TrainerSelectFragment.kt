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
import com.taldarel.R
import taldarel.model.Trainer
import taldarel.store.UserPreferences

class TrainerSelectFragment(
        private var trainers: List<Trainer>,
        private var viewModel: TrainerSelectViewModel
) : DialogFragment() {

    private val adapter = TrainerSelectAdapter()
    private lateinit var prefs: UserPreferences
    private lateinit var trainersListView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainer_select, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        prefs = UserPreferences()

        trainersListView = requireView().findViewById(com.taldarel.ptd.R.id.trainers_list_view)

        trainersListView.layoutManager = LinearLayoutManager(context)
        trainersListView.adapter = adapter

        adapter.listItems = trainers

        adapter.didSelect = {
            prefs.selectedTrainer = it
            viewModel.didSelectTrainer()
            dismiss()
        }

        adapter.notifyDataSetChanged()

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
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
