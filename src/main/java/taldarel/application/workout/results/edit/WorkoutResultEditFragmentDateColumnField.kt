package taldarel.application.workout.results.edit

import com.thejuki.kformmaster.model.FormPickerDateElement

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import taldarel.model.ResultRecordColumn
import taldarel.shared.helpers.strServerDate

class WorkoutResultEditFragmentDateColumnField(
    private val set: ResultRecordColumn,
    private val entryValue: String?)
    : Function1<FormPickerDateElement, Unit>
{
    override fun invoke(textElement: FormPickerDateElement)
    {
        textElement.title = set.name
        textElement.dateValue = entryValue?.let()
        {
            strServerDate(it)
        } ?: Date()
        textElement.dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        textElement.required = true
        textElement.enabled = true
    }
}
