/*
 * Lists every exercise of the shared workout with its name, parameters and a nested preview of its
 * result rows. The view model comes from WorkoutCoordinator. The adapter reads exerciseModels
 * directly at each count and bind, so it keeps no list of its own. Each exercise's lastResult is
 * observed for the view's lifetime, and any change redraws the whole list. Tapping a name opens
 * past results, and tapping a preview row opens result entry for that row with no card id.
 */
package taldarel.application.workout.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import taldarel.application.workout.WorkoutExercisePreviewAdapter
import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.application.workout.WorkoutViewModel
import taldarel.coordinators.WorkoutCoordinator

class WorkoutListFragment : Fragment() {

    private lateinit var viewModel: WorkoutViewModel
    /**
     * Created with the fragment, but it only reads viewModel once binding starts, after onCreate
     * has set it.
     */
    private val adapter = ExercisesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WorkoutCoordinator.workoutViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workout_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(com.taldarel.ptd.R.id.workout_exercises_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        viewModel.exerciseModels.forEach {
            // Observed with viewLifecycleOwner, so the observers are dropped when the view is
            // destroyed and added again for a new view. notifyDataSetChanged rebinds every row,
            // not only the changed exercise.
            it.lastResult.observe(viewLifecycleOwner, Observer { adapter.notifyDataSetChanged() })
        }
    }

    private inner class ExercisesAdapter : RecyclerView.Adapter<ExercisesAdapter.ViewHolder>() {

        override fun getItemCount(): Int = viewModel.exerciseModels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_list_item, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model: WorkoutExerciseViewModel = viewModel.exerciseModels[position]
            holder.name.text = model.exercise.name
            holder.parameters.text = model.exercise.parameters
            holder.name.setOnClickListener { viewModel.didSelectPastResults(model.exercise) }
            // The list passes true and no card id, where the card screen passes false and its card
            // id.
            val preview = WorkoutExercisePreviewAdapter(model, true, null)
            preview.didSelect = { _, row -> viewModel.didSelectAddResult(model, null, row) }
            holder.results.adapter = preview
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val name: TextView = item.findViewById(com.taldarel.ptd.R.id.workout_exercise_name)
            val parameters: TextView = item.findViewById(com.taldarel.ptd.R.id.workout_exercise_parameters)
            val results: RecyclerView = item.findViewById<RecyclerView>(com.taldarel.ptd.R.id.workout_exercise_results).also {
                // Each holder's nested list gets its layout manager once, when the holder is
                // created.
                it.layoutManager = LinearLayoutManager(item.context)
            }
        }
    }
}
