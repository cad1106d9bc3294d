/*
 * Shows the landing screen for one workout and sends the user's choices back through its view
 * model. onCreate sets the Z-axis transitions and takes the shared view models from
 * WorkoutCoordinator, and onCreateView inflates the data-bound layout. onViewCreated styles the
 * action bar and status bar, wires the three buttons to the view model's callbacks, and then binds
 * the view model. The up arrow is routed to the close callback.
 */
package taldarel.application.workout.landing

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentWorkoutLandingBinding

import taldarel.application.workout.WorkoutViewModel
import taldarel.coordinators.WorkoutCoordinator

class WorkoutLandingFragment : Fragment() {


    /**
     * Assigned in onCreate, so the click handlers and the binding below can rely on it being set.
     */
    private lateinit var viewModel: WorkoutLandingViewModel
    /**
     * Set in onCreateView and tied to the current view, so it is only valid between view creation
     * and destruction.
     */
    private lateinit var binding: FragmentWorkoutLandingBinding
    private lateinit var workoutViewModel: WorkoutViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The forward variant (true) serves both enter and exit, and the backward variant serves
        // reenter and return.
        val axis: Int = MaterialSharedAxis.Z
        val enter = MaterialSharedAxis(axis, true)
        val exit = MaterialSharedAxis(axis, false)

        enterTransition = enter
        exitTransition = enter
        reenterTransition = exit
        returnTransition = exit

        // Taken from WorkoutCoordinator rather than built here, so the navigation callbacks it
        // carries are supplied outside this fragment.
        viewModel = WorkoutCoordinator.workoutLandingViewModel
        workoutViewModel = WorkoutCoordinator.workoutViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_workout_landing, container, false)
        // Lets LiveData used in the layout expressions refresh while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppCompatActivity).supportActionBar?.title = ""
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
            ColorDrawable(this.resources.getColor(R.color.colorPrimary))
        )

        (activity as AppCompatActivity).window.statusBarColor =  this.resources.getColor(R.color.colorPrimary)


        // Without this, onOptionsItemSelected would not receive the home item enabled above.
        setHasOptionsMenu(true)

        // Each handler reads workout.value at click time, so a click while the value is null does
        // nothing.
        requireView().findViewById<MaterialButton>(com.taldarel.ptd.R.id.button_overview).setOnClickListener {
            viewModel.workout.value?.let {
                viewModel.didSelectOverview(it)
            }
        }
        requireView().findViewById<MaterialButton>(com.taldarel.ptd.R.id.button_list_view).setOnClickListener {
            viewModel.workout.value?.let {
                viewModel.didSelectListView(it)
            }
        }
        requireView().findViewById<MaterialButton>(com.taldarel.ptd.R.id.button_card_view).setOnClickListener {
            viewModel.workout.value?.let {
                viewModel.didSelectCardView(it)
            }
        }

        //bind XMl values to viewModel
        binding.viewModel = viewModel

    }

    /**
     * Only the home (up) item is handled here, and returning true marks it consumed. Any other
     * item falls back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.didSelectClose()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            WorkoutLandingFragment().apply {
                // An empty Bundle, since nothing in this fragment reads arguments.
                arguments = Bundle()
            }
    }
}
