/*
 * Sets up a required date picker for one result column, titled with the column's name and seeded
 * from the stored server string.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import com.thejuki.kformmaster.model.FormPickerDateElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import taldarel.model.ResultRecordColumn
import taldarel.shared.helpers.strServerDate

internal class ResultTrackingEditResultFragmentDateColumnField(private val column: ResultRecordColumn, private val entryValue: String?) : ((FormPickerDateElement) -> Unit) {
    override fun invoke(element: FormPickerDateElement) {
        element.title = column.name
        // If entryValue is null, the Elvis fallback shows the current date instead.
        element.dateValue = entryValue?.let { strServerDate(it) } ?: Date()
        // The date is displayed day first, then month, then a four-digit year, with a US locale.
        element.dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        element.required = true
        element.enabled = true
    }
}
