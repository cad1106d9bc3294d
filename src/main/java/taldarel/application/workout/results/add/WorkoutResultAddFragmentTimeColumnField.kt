/*
 * Turns a single-line text element for one result column into a duration entry: the field cannot
 * be focused for typing, and a click opens a dialog with hour, minute and second pickers. The
 * current value is parsed to preset the pickers. Confirming writes the picked values back in the
 * same "Xh Ym Zs" form, so reopening restores them.
 */
package taldarel.application.workout.results.add

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker

import com.taldarel.ptd.R
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement

import taldarel.model.ResultRecordColumn

class WorkoutResultAddFragmentTimeColumnField(
        private val column: ResultRecordColumn,
        private val presetValue: String,
        private val context: Context
) : (FormSingleLineEditTextElement) -> Unit {
    override fun invoke (elem: FormSingleLineEditTextElement) {
        elem.title = column.name
        elem.value = presetValue
        elem.required = false
        elem.enabled = true
        // Not focusable, so input goes through the click handler's dialog instead of the keyboard.
        elem.focusable = false
        elem.onClick = {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val dialog: View = inflater.inflate(com.taldarel.R.layout.form_element_duration, null)
            dialog.findViewById<NumberPicker>(R.id.hour).minValue = 0
            dialog.findViewById<NumberPicker>(R.id.hour).maxValue = 59
            dialog.findViewById<NumberPicker>(R.id.minute).minValue = 0
            dialog.findViewById<NumberPicker>(R.id.minute).maxValue = 59
            dialog.findViewById<NumberPicker>(R.id.second).minValue = 0
            dialog.findViewById<NumberPicker>(R.id.second).maxValue = 59
            // Preset the pickers from an existing "Xh Ym Zs" value
            val digitsRegex: Regex = """[^0-9 ]""".toRegex()
            val valueSafe: String? = elem.value
            if (valueSafe != null) {
                // Dropping every character except digits and spaces turns "1h 20m 5s" into "1 20
                // 5".
                val clean: String = digitsRegex.replace(valueSafe, "")
                val parts: List<String> = clean.split(" ")
                // Any other number of pieces leaves all three pickers untouched.
                if (parts.size == 3) {
                    // Each piece is checked on its own, so an empty piece from adjacent spaces
                    // skips only that picker.
                    if (parts[0].isNotEmpty() && TextUtils.isDigitsOnly(parts[0])) {
                        dialog.findViewById<NumberPicker>(R.id.hour).value = parts[0].toInt()
                    }
                    if (parts[1].isNotEmpty() && TextUtils.isDigitsOnly(parts[1])) {
                        dialog.findViewById<NumberPicker>(R.id.minute).value = parts[1].toInt()
                    }
                    if (parts[2].isNotEmpty() && TextUtils.isDigitsOnly(parts[2])) {
                        dialog.findViewById<NumberPicker>(R.id.second).value = parts[2].toInt()
                    }
                }
            }
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(column.name)
            builder.setView(dialog)
            builder.setPositiveButton("Done") { _, _ ->
                val hr: Int = dialog.findViewById<NumberPicker>(R.id.hour).value
                val min: Int = dialog.findViewById<NumberPicker>(R.id.minute).value
                val sec: Int = dialog.findViewById<NumberPicker>(R.id.second).value
                // Picking 1, 20 and 5 yields "1h 20m 5s", which the parsing above reads back as
                // the same three values.
                val disp: String = String.format("%sh %sm %ss", hr, min, sec)
                elem.value = disp
            }
            builder.setNeutralButton("Cancel") { _, _ -> }
            val alert: AlertDialog = builder.create()
            alert.show()
        }
    }
}
