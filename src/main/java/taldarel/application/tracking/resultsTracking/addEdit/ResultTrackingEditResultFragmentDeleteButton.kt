/*
 * Sets up a red "Delete Result" form button. Each time it notifies, it opens a confirmation
 * dialog. Only the "Delete" choice calls the fragment's deleteRecord; "Cancel" closes the dialog
 * with no other effect.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import com.thejuki.kformmaster.model.FormButtonElement

internal class ResultTrackingEditResultFragmentDeleteButton(private val context: Context, private val fragment: ResultTrackingEditResultFragment) : ((FormButtonElement) -> Unit) {

    override fun invoke(button: FormButtonElement) {
        button.value = "Delete Result"
        button.valueTextColor = Color.RED
        // The observer ignores both of its arguments, so every notification builds and shows a
        // fresh dialog.
        button.valueObservers.add { _, _ ->
            Log.i("PTD","Delete")

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle("Delete Result?")
            builder.setMessage("This will permanently remove the selected result.")
            // Deletion is delegated to the fragment, which owns the call that removes the record.
            builder.setPositiveButton("Delete") { _: DialogInterface?, _: Int ->
                fragment.deleteRecord()
            }
            // The empty handler means the dialog just dismisses.
            builder.setNeutralButton("Cancel") { _: DialogInterface?, _: Int ->
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
}
