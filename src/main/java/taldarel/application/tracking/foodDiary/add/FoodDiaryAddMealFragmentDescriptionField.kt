/*
 * Sets up the optional four-line meal description and turns its edits into suggestion searches. A
 * callback flow registers a value observer that pushes each new text into its channel, and the
 * current value is emitted first. Debounce passes a value on only after a second without a change,
 * and the fragment's view model then searches with it. Collection runs in the fragment lifecycle's
 * coroutine scope, so when that scope is cancelled, awaitClose removes the observer.
 */
package taldarel.application.tracking.foodDiary.add

import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormMultiLineEditTextElement
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import androidx.lifecycle.coroutineScope

internal class FoodDiaryAddMealFragmentDescriptionField(
    private val fragment: FoodDiaryAddMealFragment
) : (FormMultiLineEditTextElement) -> Unit {

    override fun invoke(textArea: FormMultiLineEditTextElement) {
        textArea.title = "Describe what you ate:"
        textArea.value = ""
        textArea.maxLines = 4
        textArea.required = false
        textArea.enabled = true

        // Emits the current text first, then every later change of the text area
        val valueChangedFlow = callbackFlow<String?> {
            // trySend does not suspend inside the observer callback, and the element argument is
            // ignored.
            val channelValueObservable: (String?, BaseFormElement<String>) -> Unit = { value, _ -> trySend(value) }
            textArea.valueObservers.add(channelValueObservable)
            awaitClose {
                textArea.valueObservers.remove(channelValueObservable)
            }
        }.onStart { emit(textArea.value) }

        // Searches for suggestions once typing has paused for a second
        valueChangedFlow
            .debounce(timeoutMillis = 1000)
            .onEach { query -> fragment.viewModel.searchForSuggestions(query ?: "") }
            .launchIn(fragment.lifecycle.coroutineScope)
    }
}
