/*
 * Models a scheduled event read from server string fields and derives display values from them.
 * The raw strings type, sub_type and checked_in_as are mapped to enums by eventType, logbookType,
 * coachingType and checkedIn. Those enums then drive the icon, heading, subheading, button labels
 * and completion state. Every derived value is recomputed on each read, so changing checked_in_as
 * through toggleCheckin at once changes checkedIn, isComplete, checkedInIcon and the labels.
 */
package taldarel.model

import com.taldarel.R
import taldarel.shared.helpers.longTime
import taldarel.shared.helpers.strServerDateTime
import java.io.Serializable

/**
 * saving defaults to false and, like checked_in_as, can be changed after construction. The other
 * fields are fixed once built.
 */
data class ScheduleEvent(
        val id: Int,
        val date: String,
        var checked_in_as: String,
        val note: String,
        val title: String,
        val type: String,
        val sub_type: String,
        val linked_item: ScheduleEventLinkedItem?,
        var saving: Boolean = false): Serializable {

    /**
     * Matches type exactly against each ScheduleEventType's type string. Any unrecognised value
     * falls back to Event, so this getter never fails.
     */
    val eventType: ScheduleEventType
        get() {
            return when (this.type) {
                ScheduleEventType.Program.type -> ScheduleEventType.Program
                ScheduleEventType.Assessment.type -> ScheduleEventType.Assessment
                ScheduleEventType.FillForm.type -> ScheduleEventType.FillForm
                ScheduleEventType.ViewCoaching.type -> ScheduleEventType.ViewCoaching
                ScheduleEventType.UpdateProgress.type -> ScheduleEventType.UpdateProgress
                ScheduleEventType.Habit.type -> ScheduleEventType.Habit
                ScheduleEventType.Client.type -> ScheduleEventType.Client
                ScheduleEventType.Event.type -> ScheduleEventType.Event
                ScheduleEventType.Other.type -> ScheduleEventType.Other
                else -> ScheduleEventType.Event
            }
        }

    val logbookType: ScheduleEventLogbookType?
        get() {
            // Splitting on commas means a sub_type such as "a,b" yields two entries and is
            // reported as Multiple without checking the entries. A single value must exactly match
            // a known logbook type string, or the result is null.
            val list = this.sub_type.split(",")
            if (list.size > 1) {
                return ScheduleEventLogbookType.Multiple
            } else if (list.size == 1) {
                return when (list.first()) {
                    ScheduleEventLogbookType.Adherence.type -> ScheduleEventLogbookType.Adherence
                    ScheduleEventLogbookType.FoodDiary.type -> ScheduleEventLogbookType.FoodDiary
                    ScheduleEventLogbookType.ProgressPhoto.type -> ScheduleEventLogbookType.ProgressPhoto
                    ScheduleEventLogbookType.ResultsTracking.type -> ScheduleEventLogbookType.ResultsTracking
                    else -> null
                }
            } else {
                return null
            }
        }

    /**
     * Compares the whole sub_type, so a comma-separated list never matches and gives null.
     */
    val coachingType: AttachmentType?
        get() {
            return when (this.sub_type) {
                AttachmentType.Pdf.type -> AttachmentType.Pdf
                AttachmentType.Doc.type -> AttachmentType.Doc
                AttachmentType.Video.type -> AttachmentType.Video
                AttachmentType.Spreadsheet.type -> AttachmentType.Spreadsheet
                else -> null
            }
        }

    /**
     * Chooses a drawable from eventType, refining ViewCoaching by coachingType and UpdateProgress
     * by logbookType. Null, Multiple or unmatched sub-types get the generic coaching or logbook
     * icon.
     */
    val icon: Int
        get() {
            return when (eventType) {
                ScheduleEventType.Program -> R.drawable.icon_workout
                ScheduleEventType.Assessment -> R.drawable.icon_assessment
                ScheduleEventType.FillForm -> R.drawable.icon_form
                ScheduleEventType.ViewCoaching -> when (coachingType) {
                    AttachmentType.Pdf -> R.drawable.icon_pdf
                    AttachmentType.Doc -> R.drawable.icon_text
                    AttachmentType.Video -> R.drawable.icon_event_video
                    AttachmentType.Spreadsheet -> R.drawable.icon_spreadsheet
                    else -> R.drawable.icon_coaching
                }
                ScheduleEventType.UpdateProgress -> when (logbookType) {
                    ScheduleEventLogbookType.Adherence -> R.drawable.icon_meal_adherence
                    ScheduleEventLogbookType.FoodDiary -> R.drawable.icon_food_diary
                    ScheduleEventLogbookType.ProgressPhoto -> R.drawable.icon_progress_photos
                    ScheduleEventLogbookType.ResultsTracking -> R.drawable.icon_tracking
                    else -> R.drawable.icon_logbook
                }
                ScheduleEventType.Habit -> R.drawable.icon_habits
                else -> R.drawable.icon_event
            }
        }

    val heading: String
        get() {
            return when (this.eventType) {
                // Program events prefer the linked item's title_2, falling back to title when
                // there is no linked item or title_2 is null.
                ScheduleEventType.Program -> this.linked_item?.title_2 ?: this.title
                else -> this.title
            }
        }

    val subheading: String
        get() {
            // Parses the server date; when parsing gives null, longTime is skipped and timetext
            // stays null.
            val datetime = strServerDateTime(this.date)
            val timetext = datetime?.let { longTime(it) }
            val logbookType = this.logbookType
            return when (this.eventType) {
                ScheduleEventType.Program -> "%s - %s".format(timetext, "Workout")
                // Shows sub_type with its first letter upper-cased; for example, a sub_type of
                // video gives "Guides (Video)".
                ScheduleEventType.ViewCoaching -> "%s - Guides (%s)".format(timetext, sub_type.capitalize())
                ScheduleEventType.UpdateProgress -> {
                    // These returns leave the getter directly. A single recognised logbook type
                    // shows its own type string, while none or several show the generic Logbook
                    // label.
                    if (logbookType == null || logbookType == ScheduleEventLogbookType.Multiple) {
                        return "%s - Logbook".format(timetext)
                    } else return "%s - %s".format(timetext, logbookType.type)
                }
                ScheduleEventType.FillForm -> "%s - Form".format(timetext)
                else -> "%s - %s".format(timetext, this.eventType.type)
            }
        }

    val actionButtonLabel: String
        get() {
            return when (this.eventType) {
                ScheduleEventType.Program -> "View workout"
                // Assessment and FillForm labels depend on check-in, and only Yes switches to the
                // review wording. Types without a case here yield an empty label.
                ScheduleEventType.Assessment -> if (this.checkedIn == CheckInState.Yes) "Review assessment" else "Complete assessment"
                ScheduleEventType.FillForm -> if (this.checkedIn == CheckInState.Yes) "View completed form" else "Complete form"
                ScheduleEventType.ViewCoaching -> when (this.coachingType) {
                    AttachmentType.Video -> "Watch video"
                    AttachmentType.Spreadsheet -> "View spreadsheet"
                    AttachmentType.Pdf, AttachmentType.Doc -> "View document"
                    else -> ""
                }
                else -> ""
            }
        }

    // Both Yes and No count as complete; only Missed is incomplete
    val isComplete: Boolean get() {
        return when (this.checkedIn) {
            CheckInState.Yes, CheckInState.No -> true
            CheckInState.Missed -> false
        }
    }

    /**
     * Any checked_in_as not equal to the Yes, No or Missed type strings is treated as Missed, so
     * an unexpected server value reads as not checked in.
     */
    val checkedIn: CheckInState
        get() {
            return when (this.checked_in_as) {
                CheckInState.Yes.type -> CheckInState.Yes
                CheckInState.No.type -> CheckInState.No
                CheckInState.Missed.type -> CheckInState.Missed
                else -> CheckInState.Missed
            }
        }

    val checkedInIcon: Int
        get() {
            return when (this.checkedIn) {
                CheckInState.Yes -> R.drawable.checkin_on
                CheckInState.No -> R.drawable.checkin_no
                CheckInState.Missed -> R.drawable.checkin_off
            }
        }

    fun toggleCheckin() {
        // Only Yes toggles to Missed; both No and Missed become Yes. So toggling twice from No
        // goes No to Yes to Missed and does not return to No.
        checked_in_as = if (this.checkedIn == CheckInState.Yes) CheckInState.Missed.type else CheckInState.Yes.type
    }

    /**
     * Gives the label for a chosen logbook entry rather than the event's own type. Multiple gets
     * an empty label, and ResultsTracking and ProgressPhoto switch to review wording only when
     * checked in as Yes.
     */
    fun actionButtonLabel(logbookItem: ScheduleEventLogbookType): String {
        return when (logbookItem) {
            ScheduleEventLogbookType.Adherence -> "View adherence chart"
            ScheduleEventLogbookType.ResultsTracking -> if (this.checkedIn == CheckInState.Yes) "Review results data" else "Add results data"
            ScheduleEventLogbookType.ProgressPhoto -> if (this.checkedIn == CheckInState.Yes) "Review progress photos" else "Add progress photos"
            ScheduleEventLogbookType.FoodDiary -> "View food diary"
            else -> ""
        }
    }
}
