// Stands in for KFormMaster's date and date-time picker elements (the library is not served).
package com.thejuki.kformmaster.model

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.TextView
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class FormPickerDateElement(tag: Int = -1) : BaseFormElement<Date>(tag) {
    var dateFormat: DateFormat = DateFormat.getDateInstance()
    var dateValue: Date?
        get() = value
        set(date) { value = date }

    override val valueAsString: String
        get() = value?.let { dateFormat.format(it) } ?: ""

    override fun createInput(context: Context): TextView = pickerInput(context, false, { dateValue }) { dateValue = it }
}

class FormPickerDateTimeElement(tag: Int = -1) : BaseFormElement<FormPickerDateTimeElement.DateTimeHolder>(tag) {
    var dateFormat: DateFormat = DateFormat.getDateTimeInstance()
    var dateValue: Date?
        get() = value?.getTime()
        set(date) { value = date?.let { DateTimeHolder(it) } }

    override val valueAsString: String
        get() = dateValue?.let { dateFormat.format(it) } ?: ""

    override fun createInput(context: Context): TextView = pickerInput(context, true, { dateValue }) { dateValue = it }

    class DateTimeHolder(private val time: Date) {
        fun getTime(): Date = time
    }
}

// The field opens a date dialog (then a time dialog) instead of the keyboard
private fun BaseFormElement<*>.pickerInput(context: Context, withTime: Boolean, current: () -> Date?, picked: (Date) -> Unit): TextView {
    focusable = false
    val input = createEditText(context)
    input.setOnClickListener {
        val calendar = Calendar.getInstance()
        calendar.time = current() ?: Date()
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            if (!withTime) picked(calendar.time)
            else TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                picked(calendar.time)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
    return input
}
