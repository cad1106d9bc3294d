/*
 * Defines a closed set of singleton error kinds that supply the title and message text for
 * ErrorDialog. Both properties branch on the concrete object and end in an else fallback, so any
 * kind not named in a branch takes the generic text. A newly added object therefore compiles
 * without changes here but shows the title "Error" and the incorrect-credentials message until it
 * is given its own branches.
 */
package taldarel.shared.ui

sealed class ErrorType {

    val title: String
        get() {
            // Loading, Saving, Delete, General, Video, Network and UserNotFound have no branch
            // here and all fall to the generic title "Error".
            return when (this) {
                is Login -> "Login Failed"
                is LoginValidation -> "Login Failed"
                is VideoDuration -> "Video is too long"
                is InvalidSubscription -> "Invalid Subscription"
                is CountdownTimer -> "Countdown Timer Not Set"
                is IntervalTimer -> "Interval Timer Not Set"
                else -> "Error"
            }
        }

    val label: String
        get() {
            // Login and LoginValidation have no branch here; they reach the else message about an
            // incorrect email or password, which is also what any unlisted kind would show.
            return when (this) {
                is Loading -> "An error occurred while loading.\nPlease try again."
                is Saving -> "An error occurred while saving.\nPlease try again."
                is Delete -> "An error occurred while deleting.\nPlease try again."
                is General -> "An error occurred while processing your request.\nPlease try again."
                is Video -> "An error occurred while processing your video.\nPlease select a different video or try again."
                is VideoDuration -> "Please select a video shorter than 5 minutes."
                is InvalidSubscription -> "Sorry, your trainer has turned off your access to the app, please contact your trainer to get access switched back on."
                is Network -> "A network error occurred while loading.\nPlease try again."
                is UserNotFound -> "User not found."
                is CountdownTimer -> "Please set a time value before starting the countdown."
                is IntervalTimer -> "Please specify all interval values before starting the timer."
                else -> "Sorry, your email or password are incorrect. Please try again."
            }
        }

    object Loading : ErrorType()
    object Saving : ErrorType()
    object Delete : ErrorType()
    object Login : ErrorType()
    object LoginValidation : ErrorType()
    object General : ErrorType()
    object Video : ErrorType()
    object VideoDuration : ErrorType()
    object InvalidSubscription : ErrorType()
    object Network : ErrorType()
    object UserNotFound : ErrorType()
    object CountdownTimer : ErrorType()
    object IntervalTimer : ErrorType()
}
