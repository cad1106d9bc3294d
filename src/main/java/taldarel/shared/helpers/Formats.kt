/*
 * Each function hands its argument to the extension of the same name and returns that result
 * unchanged, so either form gives the same output; the two str* parsers return a nullable Date.
 */
package taldarel.shared.helpers

import java.util.Date

// The plain-function forms that callers use, beside the extensions in DateExtensions.kt, IntExt.kt and StringExt.kt.
fun serverDate(date: Date): String = date.serverDate()
fun serverDateTime(date: Date): String = date.serverDateTime()
fun longTime(date: Date): String = date.longTime()
fun chartDate(date: Date): String = date.chartDate()
fun strServerDate(strDate: String): Date? = strDate.strServerDate()
fun strServerDateTime(strDate: String): Date? = strDate.strServerDateTime()
fun pluralise(text: String, count: Int): String = text.pluralise(count)
fun stopwatchFormat(value: Int): String = value.stopwatchFormat()
fun timerFormat(value: Int): String = value.timerFormat()
fun intervalFormat(value: Int): String = value.intervalFormat()
