/*
 * Describes one dated habit event and turns its raw nullable check-in string into a CheckInState
 * each time it is read.
 */
package taldarel.model

data class HabitEvent(
    val id: Int,
    val date: String,
    var checked_in_as: String?,
) {
    val checkedIn: CheckInState
        get() {
            // A null or unrecognised value falls through to Missed.
            return when (checked_in_as.toString()) {
                CheckInState.Yes.type -> CheckInState.Yes
                CheckInState.No.type -> CheckInState.No
                CheckInState.Missed.type -> CheckInState.Missed
                else -> CheckInState.Missed
            }
        }
}
