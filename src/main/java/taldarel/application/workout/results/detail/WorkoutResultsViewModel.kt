/*
 * Holds the result of one exercise for the detail screens, with LiveData for the result, the
 * loading indicator and the empty-state message. setResult stores a result and shows the empty
 * message when the result has no days. The two chart axis indexes are kept in UserPreferences and
 * checked against the current result's record sets on every read.
 */
package taldarel.application.workout.results.detail

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.Exercise
import taldarel.model.ExerciseResult
import taldarel.model.ResultSet
import taldarel.store.UserPreferences

class WorkoutResultsViewModel(
    val exercise: Exercise,
    val didSelectEditResult: (ExerciseResult, ResultSet, Int, String) -> Unit,
    val didSelectResultOptions: (WorkoutResultsViewModel) -> Unit,
    var onDismiss: () -> Unit
) : ViewModel() {

    private val _result: MutableLiveData<ExerciseResult> = MutableLiveData()
    val result: LiveData<ExerciseResult>
        get() = _result

    var loading: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.GONE }
    var displayNoResults: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.VISIBLE }

    val title: String
        get() = exercise.name

    fun setResult(result: ExerciseResult) {
        _result.value = result
        displayNoResults.value = if (result.recordsByDaySorted.isEmpty()) View.VISIBLE else View.GONE
    }

    var recordIndexLeft: Int
        get() {
            val index = UserPreferences().resultsLeftAxis
            // An index past the record sets falls back to 0. For example, a stored 3 with two
            // record sets reads as 0, and before a result exists every index reads as 0.
            return if (index >= (result.value?.recordsets?.size ?: 0)) 0 else index
        }
        set(value) { UserPreferences().resultsLeftAxis = value }

    var recordIndexRight: Int?
        get() {
            val index = UserPreferences().resultsRightAxis
            // A stored -1 means no right axis. The index also reads as null when it equals the
            // left index or is out of range; for example, both stored as 1 gives left 1 and right
            // null.
            val invalid = index == -1 || index == recordIndexLeft || index >= (result.value?.recordsets?.size ?: 0)
            return if (invalid) null else index
        }
        set(value) { UserPreferences().resultsRightAxis = value ?: -1 }
}
