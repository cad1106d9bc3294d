/*
 * Turns an alarm broadcast into a posted notification, taking its id, title and text from the
 * extras that LocalNotificationsManager puts on the intent. Tapping the notification opens
 * InitialActivity. On Android O and later the notification is tagged with a fixed channel, and
 * that channel is created before posting. The user's scheduleEvents preference is read when the
 * alarm fires, so reminders set earlier stay hidden if the setting has since been switched off.
 */
package taldarel.shared.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.taldarel.R
import taldarel.InitialActivity
import taldarel.store.UserPreferences

class AlarmBroadcastReceiver : BroadcastReceiver() {
    private val channel = "com.ptd.channel"
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("Notification", "onReceive")
        // The id is the scheduled event's id, or 0 when the extra is absent, and it is used for
        // both the tap intent and the posted notification.
        val notificationID = intent!!.getIntExtra("notificationId", 0)

        val resultIntent = Intent(context, InitialActivity::class.java)
        // Using the notification id as the request code gives each event its own tap
        // PendingIntent, so reminders for different events do not share one.
        val resultPendingIntent =
            PendingIntent.getActivity(context, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        Log.i("Notification id", notificationID.toString())

        val notificationBuilder = android.app.Notification
            .Builder(context)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(intent.getStringExtra("text"))
            .setSmallIcon(R.drawable.small_icon)
            .setContentIntent(resultPendingIntent)
            .setPriority(android.app.Notification.PRIORITY_HIGH)
            .setDefaults(android.app.Notification.DEFAULT_SOUND)
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            // On API 26 and later a notification without a channel id is not shown, so this id
            // must match the channel created below.
            notificationBuilder.setChannelId(channel)
        }
        val notification = notificationBuilder.build()
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            val notificationChannel = NotificationChannel(channel, "PTD", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
            Log.i("Notification", "createNotificationChannel")
        }
        val userPreferences = UserPreferences()
        if(userPreferences.scheduleEvents) {
            // Posting with the same id again replaces the shown notification for that event rather
            // than adding another.
            notificationManager.notify(notificationID, notification)
        }

    }

}
