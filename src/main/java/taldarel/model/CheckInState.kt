/*
 * Lists check-in outcomes with their lowercase string forms.
 */
package taldarel.model

enum class CheckInState(val type: String) {
    Yes("yes"),
    No("no"),
    Missed("missed")
}
