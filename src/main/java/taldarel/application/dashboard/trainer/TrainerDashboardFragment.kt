/*
 * Builds the trainer dashboard from a data-binding layout bound to the coordinator's dashboard
 * view model. It fills in the trainer's name and a round-cropped photo from stored preferences.
 * Each button is routed to one of the view model's navigation callbacks. Every time the view is
 * created, it asks the view model to fetch the unread message count.
 */
package taldarel.application.dashboard.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentTrainerDashboardBinding

import taldarel.coordinators.TrainerDashboardCoordinator
import taldarel.store.UserPreferences

class TrainerDashboardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = TrainerDashboardCoordinator.trainerViewModel
        val binding: FragmentTrainerDashboardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trainer_dashboard, container, false)
        // Lets bound LiveData, such as the unread count, update the layout while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // With no stored trainer, the name and photo stay as the layout sets them.
        UserPreferences().selectedTrainer?.let { trainer ->
            binding.trainerName.text = trainer.fullName
            // An empty image URL skips the Glide load and leaves the image view untouched.
            if (trainer.trainer_image.isNotEmpty()) {
                Glide.with(binding.trainerProfileImage).load(trainer.trainer_image).apply(RequestOptions.circleCropTransform()).into(binding.trainerProfileImage)
            }
        }
        binding.trainerClientSelect.setOnClickListener { viewModel.showClientSelect() }
        binding.trainerMessenger.setOnClickListener { viewModel.showTrainerMessenger() }
        binding.trainerAdminSwitch.setOnClickListener { viewModel.showAdminSwitch() }
        // The about button opens settings with the flag set to true.
        binding.about.setOnClickListener { viewModel.showSettings(true) }

        // Runs on every view creation, so coming back to the dashboard refreshes the count.
        viewModel.fetchUnreadMessageCount()
        return binding.root
    }
}
