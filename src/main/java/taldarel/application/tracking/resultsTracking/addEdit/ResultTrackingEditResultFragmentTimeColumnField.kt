/*
 * Turns a text field into a duration entry for one result column. Tapping the field inflates a
 * dialog with hour, minute and second number pickers. The pickers are seeded by parsing the
 * field's current text. Pressing Done writes the chosen values back as "Hh Mm Ss". Because the
 * same text is parsed on open and written on Done, both steps must agree on the three-number,
 * space-separated shape. Cancel keeps the previous text.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.NumberPicker
import com.taldarel.ptd.R
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import taldarel.model.ResultRecordColumn

/**
 * The context is used only on tap, to inflate the picker layout and build the dialog.
 */
internal class ResultTrackingEditResultFragmentTimeColumnField(private val column: ResultRecordColumn, private val entryValue: String?, private val context: Context) : ((FormSingleLineEditTextElement) -> Unit) {


    override fun invoke(text: FormSingleLineEditTextElement) {
        text.title = column.name
        text.value = entryValue
        text.required = false
        text.enabled = true
        // With focus disabled the user cannot type into the field, so values arrive through the
        // picker dialog.
        text.focusable = false

        // Tapping the field opens a duration picker dialog
        text.onClick = {
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(com.taldarel.R.layout.form_element_duration,null)

            layout.findViewById<NumberPicker>(R.id.hour).minValue = 0
            layout.findViewById<NumberPicker>(R.id.hour).maxValue = 59
            layout.findViewById<NumberPicker>(R.id.minute).minValue = 0
            layout.findViewById<NumberPicker>(R.id.minute).maxValue = 59
            layout.findViewById<NumberPicker>(R.id.second).minValue = 0
            layout.findViewById<NumberPicker>(R.id.second).maxValue = 59

            val regex = Regex("[^0-9 ]")
            text.value?.let {
                // Everything except digits and spaces is removed, then the text is split on single
                // spaces. For example, "1h 2m 3s" becomes "1 2 3", giving the parts 1, 2 and 3.
                val components = regex.replace(it, "").split(" ")
                // Text that does not yield exactly three parts, such as text with doubled spaces,
                // leaves all pickers unseeded.
                if (components.size == 3) {
                    // Each part is checked before parsing, so an empty part skips only its own
                    // picker.
                    if (components[0].isNotEmpty() && TextUtils.isDigitsOnly(components[0])) {
                        layout.findViewById<NumberPicker>(R.id.hour).value = Integer.parseInt(components[0])
                    }
                    if (components[1].isNotEmpty() && TextUtils.isDigitsOnly(components[1])) {
                        layout.findViewById<NumberPicker>(R.id.minute).value = Integer.parseInt(components[1])
                    }
                    if (components[2].isNotEmpty() && TextUtils.isDigitsOnly(components[2])) {
                        layout.findViewById<NumberPicker>(R.id.second).value = Integer.parseInt(components[2])
                    }
                }
            }

            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(column.name)
            builder.setView(layout)
            builder.setPositiveButton("Done") { _: DialogInterface?, _: Int ->
                val h = layout.findViewById<NumberPicker>(R.id.hour).value
                val m = layout.findViewById<NumberPicker>(R.id.minute).value
                val s = layout.findViewById<NumberPicker>(R.id.second).value
                // Each %s prints its Int as a plain number. For example, 0, 5 and 30 give "0h 5m
                // 30s", which the parser above reads back into the same three values.
                text.value = String.format("%sh %sm %ss", h, m, s)
            }
            builder.setNeutralButton("Cancel") { _: DialogInterface?, _: Int ->
                // retain
            }

            val alertDialog = builder.create()
            alertDialog.show()

        }
    }
}
