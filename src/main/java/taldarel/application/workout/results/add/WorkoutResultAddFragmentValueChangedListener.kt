/*
 * Form value-change listener whose callback does nothing, so edits to any element trigger no
 * action here.
 */
package taldarel.application.workout.results.add

import com.thejuki.kformmaster.listener.OnFormElementValueChangedListener
import com.thejuki.kformmaster.model.BaseFormElement

class WorkoutResultAddFragmentValueChangedListener : OnFormElementValueChangedListener {
    override fun onValueChanged (formElement: BaseFormElement<*>) {}
}
