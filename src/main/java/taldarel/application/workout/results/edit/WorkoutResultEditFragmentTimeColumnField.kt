/*
 * Turns a result column into a text field whose duration is edited through a dialog of three
 * number pickers instead of the keyboard. The text takes the form "Xh Ym Zs". Tapping the field
 * parses the current text into the pickers, and Done formats the picker values back into the same
 * shape, so the two steps round-trip. The field text is the only state, and nothing changes until
 * Done is pressed.
 */
package taldarel.application.workout.results.edit

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.NumberPicker

import com.taldarel.R
import com.taldarel.ptd.R as PtdR
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

import taldarel.model.ResultRecordColumn

class WorkoutResultEditFragmentTimeColumnField(
    private val column: ResultRecordColumn,
    private val entryValue: String?,
    private val context: Context)
    : Function1<FormSingleLineEditTextElement, Unit>
{
    override fun invoke(textElement: FormSingleLineEditTextElement)
    {
        with(textElement)
        {
            title = column.name
            value = entryValue
            required = false
            enabled = true
            // Keeping the field unfocusable stops the keyboard from opening, so the onClick dialog
            // is the only way the value changes.
            focusable = false
            // Opens an hour/minute/second picker and writes the chosen duration back into the field
            onClick = {

                val view = LayoutInflater.from(context).inflate(R.layout.form_element_duration, null)
                view.findViewById<NumberPicker>(PtdR.id.hour).minValue = 0
                view.findViewById<NumberPicker>(PtdR.id.hour).maxValue = 59
                view.findViewById<NumberPicker>(PtdR.id.minute).minValue = 0
                view.findViewById<NumberPicker>(PtdR.id.minute).maxValue = 59
                view.findViewById<NumberPicker>(PtdR.id.second).minValue = 0
                view.findViewById<NumberPicker>(PtdR.id.second).maxValue = 59

                // Pre-fill the pickers from an existing "Xh Ym Zs" value
                val pattern = "[^0-9 ]".toRegex()
                val list = textElement.value?.replace(pattern, "")?.split(" ") ?: listOf()
                if (list.size == 3)
                {
                    // For example, "1h 30m 5s" becomes "1 30 5" and splits into three parts,
                    // setting 1, 30 and 5. Any other count of space-separated parts skips
                    // pre-filling, leaving every picker at its minimum of zero. A part with no
                    // digits is empty, so its picker is left alone.
                    if (list[0].isNotEmpty() && TextUtils.isDigitsOnly(list[0]))
                    {
                        view.findViewById<NumberPicker>(PtdR.id.hour).value = list[0].toInt()
                    }
                    if (list[1].isNotEmpty() && TextUtils.isDigitsOnly(list[1]))
                    {
                        view.findViewById<NumberPicker>(PtdR.id.minute).value = list[1].toInt()
                    }
                    if (list[2].isNotEmpty() && TextUtils.isDigitsOnly(list[2]))
                    {
                        view.findViewById<NumberPicker>(PtdR.id.second).value = list[2].toInt()
                    }
                }

                val builder = AlertDialog.Builder(context)
                with(builder)
                {
                    setTitle(column.name)
                    setView(view)
                    setPositiveButton("Done")
                    { _, _ ->

                        val timeStr = String.format(
                            "%sh %sm %ss",
                            view.findViewById<NumberPicker>(PtdR.id.hour).value,
                            view.findViewById<NumberPicker>(PtdR.id.minute).value,
                            view.findViewById<NumberPicker>(PtdR.id.second).value)
                        // No zero padding is used, so 1, 5 and 0 become "1h 5m 0s", which the
                        // parsing above reads back.
                        textElement.value = timeStr

                    }
                    // Cancel discards the picker values and keeps the field text as it was.
                    setNeutralButton("Cancel")
                    { _, _ -> }
                }
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }
        }
    }
}
