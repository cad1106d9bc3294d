/*
 * Sets up a required, enabled date picker for one result column, titled with the column name and
 * starting on the current date.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import com.thejuki.kformmaster.model.FormPickerDateElement

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import taldarel.model.ResultRecordColumn

internal class ResultTrackingAddResultFragmentDateColumnField(private val column: ResultRecordColumn) :
        (FormPickerDateElement) -> Unit {

    override fun invoke(datePicker: FormPickerDateElement) {
        datePicker.title = column.name
        datePicker.dateValue = Date()
        // The pattern is day/month/four-digit year. The fixed US locale keeps the text the same
        // whatever the device language.
        datePicker.dateFormat = SimpleDateFormat("dd/MM/yyyy",  Locale.US)
        datePicker.required = true
        datePicker.enabled = true
    }
}
