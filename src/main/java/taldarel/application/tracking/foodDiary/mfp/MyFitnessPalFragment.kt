/*
 * Lays out the MyFitnessPal meal list under a toolbar whose navigation button goes back. It binds
 * the layout to the MyFitnessPal view model held by TrackingCoordinator.
 */
package taldarel.application.tracking.foodDiary.mfp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentMyFitnessPalBinding

import taldarel.coordinators.TrackingCoordinator

// The day's meals logged in MyFitnessPal
class MyFitnessPalFragment : Fragment() {
    private lateinit var binding: FragmentMyFitnessPalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_fitness_pal, container, false)
        binding.mfpMealListView.layoutManager = LinearLayoutManager(context)
        binding.mfpMealListView.adapter = MyFitnessPalSectionAdapter()
        binding.toolbar.title = "MyFitnessPal"
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.viewModel = TrackingCoordinator.myFitnessPalViewModel
        // The binding observes the view model's LiveData only while this fragment's lifecycle is
        // at least started.
        binding.lifecycleOwner = this
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = MyFitnessPalFragment().apply { arguments = Bundle() }
    }
}
