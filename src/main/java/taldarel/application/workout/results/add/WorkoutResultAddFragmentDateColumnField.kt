/*
 * Configures a required, enabled date picker element for one result column, titled with the column
 * name and preset to the current date, shown as day/month/year in the US locale.
 */
package taldarel.application.workout.results.add

import com.thejuki.kformmaster.model.FormPickerDateElement

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import taldarel.model.ResultRecordColumn

class WorkoutResultAddFragmentDateColumnField(
        private val column: ResultRecordColumn
) : (FormPickerDateElement) -> Unit {
    override fun invoke (elem: FormPickerDateElement) {
        elem.title = column.name
        elem.dateValue = Date()
        elem.dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        elem.required = true
        elem.enabled = true
    }
}
