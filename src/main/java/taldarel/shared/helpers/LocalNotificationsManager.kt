/*
 * Keeps a client's scheduled-event reminders in step with the server. A local broadcast about
 * schedule changes triggers fetchSchedule, which loads the events and passes them to
 * addNotifications. That method cancels the alarms for both the stored list and the new one, saves
 * the new list in UserPreferences, and then sets one exact alarm per future event. Each alarm
 * fires AlarmBroadcastReceiver. scheduleNotifications and clearAll must build identical intents so
 * that a later cancel matches an earlier alarm.
 */
package taldarel.shared.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Calendar
import java.util.Date
import taldarel.model.AlertTime
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEvents
import taldarel.model.UserType
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocalNotificationsManager(context: Context) {

    var context: Context = context
    private val api: PtdAPI = NetworkProvider.ptdApi()

    // Refetches the schedule whenever schedule events or notification settings change
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {

                "scheduleEventsUpdated" -> {
                    fetchSchedule()
                }
                "scheduleNotificationsBuffer" -> {
                    fetchSchedule()
                }
                "scheduleNotificationsUpdated" -> {
                    fetchSchedule()
                }
            }
        }
    }

    init {
        // The three actions registered here are the same strings the receiver's when branches
        // handle.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, IntentFilter(Notification.scheduleEventsUpdated))
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, IntentFilter(Notification.scheduleNotificationsBuffer))
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, IntentFilter(Notification.scheduleNotificationsUpdated))
    }

    fun fetchSchedule() {
        val identifiers = UserPreferences().identifiers

        val userType = UserPreferences().userType

        // Trainers get no reminders, and no request is sent for them.
        if (userType == UserType.trainer) {
            return
        }

        identifiers.let {
            if (identifiers != null) {
                val trainer = identifiers.trainer
                val client = identifiers.client



                api.getScheduleLite(trainer, client).enqueue(object :
                    Callback<ScheduleEvents> {
                    override fun onResponse(call: Call<ScheduleEvents>, response: Response<ScheduleEvents>) {
                            // Error responses and network failures leave the existing alarms as
                            // they are.
                            if (response.isSuccessful) {
                                val ptdResponse = response.body()

                                // A missing body counts as an empty schedule, which cancels every
                                // stored reminder and sets none.
                                addNotifications(ptdResponse?.events  ?: emptyList())
                            }
                        }

                    override fun onFailure(call: Call<ScheduleEvents>, t: Throwable) {


                    }
                })
            }
        }
    }



    fun addNotifications(events: List<ScheduleEvent>) {
        val userPreferences = UserPreferences()
        // with the reminders set before: those of events deleted since are no longer in the list
        clearAll(userPreferences.scheduleEventReminders + events)
        // The list is saved even when reminders are off or the permission is missing, so the next
        // update can still cancel these events' alarms.
        userPreferences.scheduleEventReminders = events

        if(userPreferences.scheduleEvents) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                // From Android 12, exact alarms need the user's permission. Without it this run
                // sets nothing and waits for a later fetch.
                if (alarmManager.canScheduleExactAlarms()) {
                    scheduleNotifications(events)
                } else {
                    // The settings screen opens only while the flag is false, so the user is sent
                    // there at most once.
                    if(!userPreferences.scheduleEventsPermission) {
                        val intent = Intent()
                        intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
                        context.startActivity(intent)
                        userPreferences.scheduleEventsPermission = true
                    }
                }
            } else {
                scheduleNotifications(events)
            }
        }
    }

    private fun scheduleNotifications(scheduleEvents: List<ScheduleEvent>) {
        val userPreferences = UserPreferences()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for(workout in scheduleEvents) {
            val day = workout.date.strServerDateTime()
            // Events whose start time has passed are skipped.
            if(day != null && day > Date()) {
                val timeBefore = AlertTime.alertTimeForId(userPreferences.scheduleEventTime).mins
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = day
                // The alarm fires the chosen lead time early: an 18:00 event with a 30-minute
                // setting fires at 17:30.
                calendar.add(Calendar.MINUTE, -timeBefore)
                val notifIntent = Intent(context, AlarmBroadcastReceiver::class.java)
                notifIntent.putExtra("notificationId", workout.id)
                notifIntent.putExtra("title", "Reminder")
                notifIntent.putExtra("text", workout.title)
                notifIntent.addCategory(Intent.CATEGORY_DEFAULT)
                notifIntent.action = "ptd.notification"

                // The event id is the request code, and together with the action, category and
                // target it identifies this PendingIntent. Extras play no part in that match, so
                // clearAll can rebuild it to cancel the alarm.
                val pendingIntent = PendingIntent.getBroadcast(context, workout.id, notifIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        }
    }

    private fun clearAll(scheduleEvents: List<ScheduleEvent>) {

        for (workout in scheduleEvents) {
            val notifIntent = Intent(context, AlarmBroadcastReceiver::class.java)
            notifIntent.putExtra("notificationId", workout.id)
            notifIntent.putExtra("title", "Reminder")
            notifIntent.putExtra("text", workout.title)
            notifIntent.addCategory(Intent.CATEGORY_DEFAULT)
            notifIntent.action = "ptd.notification"

            // This must use the same request code, action, category and receiver class as
            // scheduleNotifications, or cancel will not find the alarm.
            val pendingIntent = PendingIntent.getBroadcast(context, workout.id, notifIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }
}
