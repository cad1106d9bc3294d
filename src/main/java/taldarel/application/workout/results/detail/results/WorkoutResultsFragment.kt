/*
 * Shows the results list page of the detail pager, bound to the same shared
 * WorkoutResultsViewModel as its parent. Taps on a row go straight to the view model's
 * didSelectEditResult callback.
 */
package taldarel.application.workout.results.detail.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutResultsBinding
import taldarel.application.workout.results.detail.WorkoutResultsViewModel
import taldarel.coordinators.WorkoutCoordinator

class WorkoutResultsFragment : Fragment() {

    private lateinit var viewModel: WorkoutResultsViewModel
    private lateinit var binding: FragmentWorkoutResultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WorkoutCoordinator.workoutResultsViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_results, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // A fresh adapter is made each time the view is created.
        val adapter = WorkoutResultsAdapter()
        adapter.didSelect = viewModel.didSelectEditResult
        binding.workoutResultsList.layoutManager = LinearLayoutManager(context)
        // The adapter is attached before the view model is bound, because the android:result
        // binding adapter casts the list's existing adapter.
        binding.workoutResultsList.adapter = adapter
        binding.viewModel = viewModel
        return binding.root
    }
}
