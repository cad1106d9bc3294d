/*
 * Formats Date values as fixed English patterns for the server, for display and for charts, and
 * parses the two server patterns back into dates. Each call builds a new SimpleDateFormat, so no
 * formatter is shared between threads. timeAgo turns the gap between a date and now into one
 * coarse phrase, choosing the largest unit that applies.
 */
package taldarel.shared.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * strServerDate parses this same pattern, so its output can be read back.
 */
fun Date.serverDate(): String = SimpleDateFormat("E d MMM yy", Locale.ENGLISH).format(this)
/**
 * strServerDateTime parses this same pattern. It yields for example "Mon Mar 4 2024 6:05:00 PM".
 */
fun Date.serverDateTime(): String = SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).format(this)
fun Date.longDate(): String = SimpleDateFormat("E, d MMM yyyy", Locale.ENGLISH).format(this)
fun Date.shortDate(): String = SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(this)
fun Date.mediumDate(): String = SimpleDateFormat("EEEE d MMM", Locale.ENGLISH).format(this)
fun Date.longDateTime(): String = SimpleDateFormat("E d MMM, h:mm a", Locale.ENGLISH).format(this)
fun Date.longTime(): String = SimpleDateFormat("h:mm a", Locale.ENGLISH).format(this)
fun Date.chartDate(): String = SimpleDateFormat("d/M", Locale.ENGLISH).format(this)
fun Date.chartDateSimple(): String = SimpleDateFormat("ddMMyy", Locale.ENGLISH).format(this)
fun Date.month(): String = SimpleDateFormat("MMMM", Locale.ENGLISH).format(this)
fun Date.timeAgo(): String {
    // An epoch-zero date is treated as having no value and yields an empty string.
    if (this.time == 0L) {
        return ""
    }
    val now = Calendar.getInstance().getTime()
    val diff = now.time - this.time

    val diffMinutes = diff / (60 * 1000L)
    val diffHours = diff / (60 * 60 * 1000L)
    val diffDays = diff / (24 * 60 * 60 * 1000L)
    // Months are counted as 30-day blocks and years as 365-day blocks, so 400 days ago gives "Last
    // year" and 800 days gives "2 years ago".
    val diffMonths = diff / (30 * 24 * 60 * 60 * 1000L)
    val diffYears = diff / (365 * 24 * 60 * 60 * 1000L)

    var theDate = ""

    if (diffYears > 0) {
        if (diffYears > 1) {
            theDate = diffYears.toString() + " years ago"
            return theDate
        } else {
            theDate = "Last year"
            return theDate
        }
    } else if (diffMonths > 0 && diffYears < 1) {
        // diffYears is 0 in this branch, so the count equals diffMonths: 75 days ago gives "2
        // months ago".
        theDate = (diffMonths - (diffYears / 12)).toString() + " months ago"
        return theDate
    } else if (diffDays > 0 && diffMonths < 1) {
        // diffMonths is 0 here, so text is just diffDays: 1 day gives "Yesterday" and 5 days gives
        // "5 days ago".
        val text = diffDays - (diffMonths / 30)
        if (text > 1) {
            theDate = text.toString() + " days ago"
            return theDate
        } else {
            theDate = "Yesterday"
            return theDate
        }
    } else if (diffHours > 0 && diffDays < 1) {
        // diffDays is 0 here, so text is the whole hours, from 1 to 23.
        val text = diffHours - (diffDays * 24)
        if (text > 1) {
            theDate = text.toString() + " hours ago"
            return theDate
        } else {
            theDate = "An hour ago"
            return theDate
        }

    } else if (diffMinutes > 0 && diffHours < 1) {
        // diffHours is 0 here, so text is the whole minutes, from 1 to 59.
        val text = diffMinutes - (diffHours * 60)
        if (text > 1) {
            theDate = text.toString() + " mins ago"
            return theDate
        } else {
            theDate = "A minute ago"
            return theDate
        }

    } else if (diffMinutes < 1) {
        theDate = "Just now"
        return theDate
    }
    return ""
}

/**
 * SimpleDateFormat.parse throws ParseException when the text does not match the pattern.
 */
fun String.strServerDate(): Date? = SimpleDateFormat("E d MMM yy", Locale.ENGLISH).parse(this)
fun String.strServerDateTime(): Date? = SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).parse(this)
