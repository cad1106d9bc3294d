/*
 * Sets up the form's delete button with red "Delete Result" text and a value observer that opens a
 * confirmation dialog each time it fires. Only the dialog's Delete button reaches the fragment's
 * deleteRecord, which does the actual removal. Cancel, or closing the dialog any other way, leaves
 * the record untouched, and the class keeps no state beyond its context and fragment.
 */
package taldarel.application.workout.results.edit

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color

import com.thejuki.kformmaster.model.FormButtonElement

class WorkoutResultEditFragmentDeleteButton(
    private val context: Context,
    private val fragment: WorkoutResultEditFragment)
    : Function1<FormButtonElement, Unit>
{
    override fun invoke(button: FormButtonElement)
    {
        button.value = "Delete Result"
        button.valueTextColor = Color.RED
        // Ask for confirmation before deleting the record
        button.valueObservers.add { _, _ ->

            val builder = AlertDialog.Builder(context)
            with(builder)
            {
                setTitle("Delete Result?")
                setMessage("This will permanently remove the selected result.")
                setPositiveButton("Delete")
                { _, _ ->
                    fragment.deleteRecord()
                }
                // Cancel's empty listener only lets the dialog close itself.
                setNeutralButton("Cancel")
                { _, _ -> }
            }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

}
