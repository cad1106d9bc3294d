/*
 * Configures a form date picker for one result column: a stored entry value is converted with
 * strServerDate, and a null one falls back to the current date. The field is required and shown as
 * day/month/year, and Locale.US keeps its output the same whatever the device locale.
 */
package taldarel.application.workout.results.edit

import com.thejuki.kformmaster.model.FormPickerDateElement

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import taldarel.model.ResultRecordColumn
import taldarel.shared.helpers.strServerDate

class WorkoutResultEditFragmentDateColumnField(
    private val column: ResultRecordColumn,
    private val entryValue: String?)
    : Function1<FormPickerDateElement, Unit>
{
    override fun invoke(dateElement: FormPickerDateElement)
    {
        dateElement.title = column.name
        dateElement.dateValue = entryValue?.let()
        {
            strServerDate(it)
        } ?: Date()
        dateElement.dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        dateElement.required = true
        dateElement.enabled = true
    }
}
