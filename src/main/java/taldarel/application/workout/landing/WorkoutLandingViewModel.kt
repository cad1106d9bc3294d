/*
 * Holds the workout shown on the landing screen together with its display strings. Navigation is
 * left to the four callbacks passed in, which the fragment calls with the current workout.
 */
package taldarel.application.workout.landing

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.pluralise

class WorkoutLandingViewModel(
    val item: Workout,
    var didSelectOverview: (Workout) -> Unit,
    var didSelectCardView: (Workout) -> Unit,
    var didSelectListView: (Workout) -> Unit,
    var didSelectClose: () -> Unit
) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    var loading = MutableLiveData<Int>()
    var totalExercises = MutableLiveData<String>()

    private val _workout = MutableLiveData<Workout>()
    val workout: LiveData<Workout> = _workout

    init {
        _workout.value = item
        loading.value = View.GONE
        // The count is formatted first, for example 3 gives "3 Exercise", and then passed to
        // pluralise with the same count.
        totalExercises.value = String.format("%s Exercise", item.totalExercises).pluralise(item.totalExercises)
    }

}
