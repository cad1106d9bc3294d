/*
 * Sets up a duration text field for one result column whose value comes from a dialog of three
 * number pickers. Clicking the field builds the dialog and fills the pickers from the field's
 * current text. Done writes the picked values back as text, and Cancel leaves the field unchanged.
 * The Done handler writes the same format the filling step reads, so reopening the dialog shows
 * the earlier choice.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.NumberPicker

import com.taldarel.ptd.R
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

import taldarel.model.ResultRecordColumn

internal class ResultTrackingAddResultFragmentTimeColumnField(private val column: ResultRecordColumn, private val context: Context) :
        (FormSingleLineEditTextElement) -> Unit {

    override fun invoke(editText: FormSingleLineEditTextElement) {
        editText.title = column.name
        editText.value = ""
        editText.required = false
        editText.enabled = true
        editText.focusable = false // Prevents text being selected, hence keyboard input
        // A new view and dialog are built on every click, so no picker state carries over between
        // openings. The field text is the only thing that remembers the last choice.
        editText.onClick = {
            val view = LayoutInflater.from(context).inflate(com.taldarel.R.layout.form_element_duration, null)

            view.findViewById<NumberPicker>(R.id.hour).minValue = 0
            view.findViewById<NumberPicker>(R.id.hour).maxValue = 59
            view.findViewById<NumberPicker>(R.id.minute).minValue = 0
            view.findViewById<NumberPicker>(R.id.minute).maxValue = 59
            view.findViewById<NumberPicker>(R.id.second).minValue = 0
            view.findViewById<NumberPicker>(R.id.second).maxValue = 59

            val regex = Regex("[^0-9 ]")

            editText.value?.let { existingValue ->
                val values = regex.replace(existingValue, "").split(" ")

                // Removing every character except digits and spaces turns "1h 5m 30s" into "1 5
                // 30", which gives three parts. An empty field splits into a single empty part, so
                // the pickers stay at 0.
                if(values.count() == 3) {
                    // This check keeps toInt from failing on empty parts, which appear when spaces
                    // sit next to each other.
                    if(values[0].isNotEmpty() && TextUtils.isDigitsOnly(values[0])) {
                        view.findViewById<NumberPicker>(R.id.hour).setValue(values[0].toInt())
                    }

                    if(values[1].isNotEmpty() && TextUtils.isDigitsOnly(values[1])) {
                        view.findViewById<NumberPicker>(R.id.minute).setValue(values[1].toInt())
                    }

                    if(values[2].isNotEmpty() && TextUtils.isDigitsOnly(values[2])) {
                        view.findViewById<NumberPicker>(R.id.second).setValue(values[2].toInt())
                    }
                }

            }

            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(column.name)
            alertDialogBuilder.setView(view)
            alertDialogBuilder.setPositiveButton("Done") { _, _ ->
                val hour = view.findViewById<NumberPicker>(R.id.hour).value
                val minute = view.findViewById<NumberPicker>(R.id.minute).value
                val second = view.findViewById<NumberPicker>(R.id.second).value
                // For 1, 5 and 30 this gives "1h 5m 30s", the form the filling step above reads
                // back.
                val time = String.format("%sh %sm %ss", hour, minute, second)

                editText.value = time
            }
            alertDialogBuilder.setNeutralButton("Cancel") { _, _ -> }
            val alertDialog: AlertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }

    }
}
