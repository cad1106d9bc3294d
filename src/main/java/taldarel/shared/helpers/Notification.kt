/*
 * Holds the string constants that parts of the app share as local broadcast actions and intent
 * extra keys. The three schedule actions make LocalNotificationsManager fetch the schedule again.
 */
package taldarel.shared.helpers

/**
 * All notification/broadcasts constants
 */
object Notification {

    const val userProfileUpdated: String = "userProfileUpdated"
    const val didLogout: String = "didLogout"
    const val workoutId: String = "workoutId"
    const val programId: String = "programId"
    const val workoutData: String = "workoutData"

    const val didSelectWorkout: String = "didSelectWorkout"
    const val scheduleEventsUpdated : String = "scheduleEventsUpdated"
    const val eventData : String = "eventData"
    const val scheduleNotificationsBuffer : String = "scheduleNotificationsBuffer"
    const val scheduleNotificationsUpdated : String = "scheduleNotificationsUpdated"
    const val forceLogout : String = "forceLogout"
    const val didSelectTracking : String = "didSelectTracking"

    const val trackingTypeData : String = "trackingTypeData"
    const val trainerViewingAsClientChanged : String = "trainerViewingAsClientChanged"
}
