/*
 * Backs a list of training programs: it loads the client's programs from the API, keeps them
 * sorted, filters them locally for search, and loads a full program when a workout is picked.
 * fetchPrograms fills listItems, and search filters that stored value, so search only finds
 * programs after a successful fetch. Loading, empty-list and no-search-results state are exposed
 * as LiveData holding View visibility constants. selectWorkout records the chosen menu item and
 * program, then fetchProgram loads that program and passes the matching Workout to
 * didSelectWorkout.
 */
package taldarel.application.programs.list

import android.util.Log
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import kotlin.comparisons.thenBy

import taldarel.model.Program
import taldarel.model.ProgramListItem
import taldarel.model.Workout
import taldarel.model.WorkoutMenuItem
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramsViewModel(var didSelectProgram: (program: ProgramListItem) -> Unit, var didSelectWorkout: (workout: Workout) -> Unit): ViewModel() {

    private var call: Call<List<ProgramListItem>>? = null
    private var selectedProgram: ProgramListItem? = null
    private var selectedWorkout: WorkoutMenuItem? = null

    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * postValue queues GONE for the main thread, so these start unset until it runs, while loading
     * below is set at once.
     */
    var displayNoResults = MutableLiveData<Int>().also { it.postValue(View.GONE) }
    var displayNoSearchResults = MutableLiveData<Int>().also { it.postValue(View.GONE) }
    var noSearchResultsLabel = MutableLiveData<String>()

    var loading = MutableLiveData<Int>().also { it.value = View.GONE }

    private val _listItems = MutableLiveData<List<ProgramListItem>>()
    val listItems: LiveData<List<ProgramListItem>> = _listItems

    private val _results = MutableLiveData<List<ProgramListItem>>()
    val results: LiveData<List<ProgramListItem>> = _results

    private var searchTerm: String = ""

    fun setListItems(listItems: List<ProgramListItem>) {
        // Items with a numericName come first in ascending order, items without one come last, and
        // ties are ordered by name. For example, numericName 10, null and 2 sort as 2, 10, then
        // the null one.
        _listItems.value = listItems.sortedWith(compareBy<ProgramListItem, Int?>(nullsLast()) { it.numericName }.thenBy{ it.name })
    }

    fun setResults(results: List<ProgramListItem>) {
        _results.value = results.sortedWith(compareBy<ProgramListItem, Int?>(nullsLast()) { it.numericName }.thenBy{ it.name })
    }

    fun fetchPrograms(complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers

        // Loading is shown before the identifiers check, so the early failure path must hide it
        // again.
        loading.value = View.VISIBLE
        displayNoResults.value = View.GONE

        if (identifiers == null) {
            loading.value = View.GONE
            return complete(Result.failure(Exception("Missing user prefs")))
        }

        // Retrofit delivers these callbacks on the Android main thread, which is why
        // LiveData.value can be set directly.
        api.getPrograms(identifiers.trainer, identifiers.client).enqueue(object : Callback<List<ProgramListItem>> {
            override fun onResponse(call: Call<List<ProgramListItem>>, response: Response<List<ProgramListItem>>) {
                if(response.isSuccessful){
                    val items = response.body()

                    // A missing body is stored as an empty list.
                    setListItems(items ?: listOf())

                    loading.value = View.GONE

                    // A missing body is not treated as an empty result
                    if(items != null && items.isEmpty()){
                        displayNoResults.value = View.VISIBLE
                    }
                    complete(Result.success(true))
                } else {
                    loading.value = View.GONE
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<List<ProgramListItem>>, t: Throwable) {
                loading.value = View.GONE
                complete(Result.failure(t))
            }
        })
    }

    fun search(term: String) {
        // The term is kept so the no-results label can quote it.
        searchTerm = term

        if(term.isEmpty()) {
            // An empty term clears the results and hides the no-results message instead of
            // matching every program.
            setResults(listOf())
            displayNoSearchResults.value = View.GONE
        } else {
            val items = listItems.value ?: listOf()

            // Matching is a case-insensitive substring test. Workout titles are checked first,
            // stopping at the first hit, then the program name; "leg" keeps a program named
            // "Strength" if one workout is titled "Leg Day".
            val filteredPrograms = items.filter { program ->
                var matchingWorkout = false

                for(workout in program.workouts){
                    val workoutName = workout.title.lowercase()

                    matchingWorkout = workoutName.contains(term.lowercase())

                    if(matchingWorkout){
                        break
                    }
                }

                if(matchingWorkout){
                    true
                } else {
                    val name = program.name.lowercase()

                    name.contains(term.lowercase())
                }
            }

            if(filteredPrograms.isNotEmpty()) {
                displayNoSearchResults.value = View.GONE
            } else {
                noSearchResultsLabel.value = "Sorry we couldn\u2019t find any results for $searchTerm"

                displayNoSearchResults.value = View.VISIBLE
            }

            // The results go through the same numericName-then-name sort as the main list.
            setResults(filteredPrograms)
        }
    }

    fun selectWorkout(workout: WorkoutMenuItem, program: ProgramListItem) {
        selectedWorkout = workout
        selectedProgram = program

        fetchProgram()
    }

    private fun fetchProgram() {
        // Any missing selection or identifiers ends the fetch before loading is shown.
        val program = selectedProgram ?: return
        if (selectedWorkout == null) return
        val identifiers = UserPreferences().identifiers ?: return

        loading.value = View.VISIBLE

        api.getProgram(identifiers.trainer, identifiers.client, program.id).enqueue(object: Callback<Program> {

            override fun onResponse(call: Call<Program>, response: Response<Program>) {
                if (response.isSuccessful) {

                    // Loading is hidden before the body check, so a null body ends quietly with no
                    // navigation.
                    loading.value = View.GONE

                    val program = response.body() ?: return

                    program.mapResultsToExercises()

                    // The workout is looked up by the stored menu item's id. If no workout
                    // matches, the callback is not called.
                    val workout = program.workoutById(selectedWorkout!!.id)

                    if(workout != null) {
                        // The review-prompt flag from the program is saved before navigating.
                        UserPreferences().displayAppRatingPrompt = program.can_prompt_for_review

                        didSelectWorkout(workout)
                    }

                } else {
                    loading.value = View.GONE
                    // An unsuccessful response is only logged, and the caller gets no signal.
                    Log.i(">>>> result", response.message())
                }
            }

            override fun onFailure(call: Call<Program>, t: Throwable) {
                loading.value = View.GONE
            }
        })
    }
}
