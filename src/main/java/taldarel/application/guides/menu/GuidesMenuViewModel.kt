/*
 * Loads coaching guides for the stored trainer and client, exposes folders and loose files as
 * LiveData, and filters attachments by a search term and selected type filters. fetchGuides calls
 * the API, turns either of two response shapes into Guides and hands it to setGuides. setGuides
 * keeps only non-empty folders, sets the orphaned files and file count label, and chooses between
 * the folders/files views and the no-guides view. search and toggleFilterItem both end in
 * updateSearchResults, which reads the current guides, so results stay empty until guides have
 * loaded.
 */
package taldarel.application.guides.menu

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import taldarel.model.Attachment
import taldarel.model.CoachingMenuItem
import taldarel.model.Guides
import taldarel.model.GuidesFolder
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.pluralise
import taldarel.store.UserPreferences

class GuidesMenuViewModel(
    var didSelectFolder: (GuidesFolder, List<Attachment>) -> Unit,
    var didSelectAttachment: (Attachment) -> Unit
) : ViewModel() {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * These visibility fields hold View.GONE or View.VISIBLE for layout binding, and init sets
     * them all to GONE.
     */
    var loading = MutableLiveData<Int>()
    var displayFolders = MutableLiveData<Int>()
    var displayFiles = MutableLiveData<Int>()
    var displayNoGuides = MutableLiveData<Int>()
    var displayNoResults = MutableLiveData<Int>()
    var noResultsLabel = MutableLiveData<String>()
    var fileCountLabel = MutableLiveData<String>()
    private var searchTerm = ""
    private var selectedFilters: MutableList<CoachingMenuItem> = mutableListOf()

    private val _guides = MutableLiveData<Guides>()
    val guides: LiveData<Guides>
        get() { return _guides }

    private val _folders = MutableLiveData<List<GuidesFolder>>()
    val folders: LiveData<List<GuidesFolder>>
        get() { return _folders }

    private val _orphaned = MutableLiveData<List<Attachment>>()
    val orphaned: LiveData<List<Attachment>>
        get() { return _orphaned }

    private val _results = MutableLiveData<List<Attachment>>()
    val results: LiveData<List<Attachment>>
        get() { return _results }

    init {
        loading.value = View.GONE
        displayNoResults.value = View.GONE
        displayFolders.value = View.GONE
        displayFiles.value = View.GONE
        displayNoGuides.value = View.GONE
    }

    fun setGuides(guides: Guides) {
        _guides.value = guides
        // Folders with no items are dropped, so guides made only of empty folders and no orphaned
        // files count as having no guides.
        setFolders(guides.folders.filter { folder -> folder.items.isNotEmpty() })
        setOrphaned(guides.orphaned)

        // Empty state view
        when {
            // This reads folders and orphaned back from LiveData, so it relies on setFolders and
            // setOrphaned having run just above.
            folders.value.isNullOrEmpty() && orphaned.value.isNullOrEmpty() -> {
                displayFolders.value = View.GONE
                displayFiles.value = View.GONE
                displayNoGuides.value = View.VISIBLE
            }
            else -> {
                // When only orphaned files exist, the folders section is hidden but the files
                // section stays visible.
                displayFolders.value = if (folders.value.isNullOrEmpty() ) View.GONE else View.VISIBLE
                displayFiles.value = View.VISIBLE
                displayNoGuides.value = View.GONE
            }
        }
    }

    private fun setFolders(folders: List<GuidesFolder>) {
        _folders.value = folders
    }

    private fun setOrphaned(orphaned: List<Attachment>) {
        _orphaned.value = orphaned
        // For 3 files the text passed on is "3 file" together with the count 3.
        fileCountLabel.value = pluralise(String.format("%s file", orphaned.size), orphaned.size)
    }

    fun setResults(res: List<Attachment>) {
        _results.value = res
    }

    fun fetchGuides(complete: (Result<Boolean>) -> Unit) {
        loading.value = View.VISIBLE
        val identifiers = UserPreferences().identifiers

        if (identifiers != null) {
            // LiveData setValue must run on the main thread, and Retrofit on Android delivers
            // enqueue callbacks there.
            api.coachingFolders(identifiers.trainer, identifiers.client).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        val gson = Gson()
                        // With the body typed as Any, Gson parses a JSON array into an ArrayList,
                        // so an array means a flat list of uploads and anything else is read as a
                        // folder layout.
                        if (response.body() is ArrayList<*>) {
                            // Orphaned uploads
                            val uploads = gson.fromJson(gson.toJson(response.body()), Array<Attachment>::class.java).asList()
                            setGuides(Guides(emptyList(), uploads))
                        } else {
                            // Folder response layout
                            val guidesData = gson.fromJson(gson.toJson(response.body()), Guides::class.java)
                            setGuides(guidesData)
                        }
                        loading.value = View.GONE
                        complete(Result.success(true))
                    } else {
                        loading.value = View.GONE
                        // On an HTTP error status the failure carries the response's status
                        // message.
                        complete(Result.failure(Exception(response.message())))
                    }
                }
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    loading.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        } else {
            loading.value = View.GONE
            // Without stored identifiers no request is made and the caller gets a failure straight
            // away.
            complete(Result.failure(Exception("Missing user prefs")))
        }
    }

    fun search(term: String) {
        searchTerm = term

        // An empty term clears the results and hides the no-results message without filtering
        // anything.
        when (searchTerm) {
            "" -> {
                setResults(listOf())
                displayNoResults.value = View.GONE
            }
            else -> {
                updateSearchResults()
            }
        }
    }

    fun toggleFilterItem(item: CoachingMenuItem) {
        if (selectedFilters.contains(item)) {
            selectedFilters.remove(item)
        } else {
            selectedFilters.add(item)
        }
        // Toggling a filter reruns the search at once, and with an empty term this only clears the
        // results.
        updateSearchResults()
    }

    private fun updateSearchResults() {
        if (searchTerm.isEmpty()) {
            setResults(listOf())
        } else {
            // Without filters an attachment matches when its name contains the term, ignoring
            // case. With filters it must match any one of the selected types and its
            // attachmentName must contain the term. For example, with two filters selected and the
            // term "Leg", an attachment of either type named "leg day" matches.
            val results = when (selectedFilters.isEmpty()) {
                true -> guides.value?.attachments?.filter { attachment ->
                    attachment.name.orEmpty().lowercase().contains(searchTerm.lowercase())
                } ?: listOf()
                else -> guides.value?.attachments?.filter { attachment ->
                    selectedFilters.any { it.getType() == attachment.attachmentType }
                }?.filter { attachment ->
                    attachment.attachmentName.lowercase().contains(searchTerm.lowercase())
                } ?: listOf()
            }
            results.let {
                when (it.isNotEmpty()) {
                    true -> {
                        displayNoResults.value = View.GONE
                    }
                    false -> {
                        // The message shows the search term exactly as it was typed.
                        noResultsLabel.value = "Sorry we couldn’t find any results for $searchTerm"
                        displayNoResults.value = View.VISIBLE
                    }
                }
                setResults(it)
            }
        }
    }
}
