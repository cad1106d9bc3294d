/*
 * Checks schedule reminders end to end. Before each test the server serves one future event and
 * the user is signed in; resume then builds MainActivity, whose resume schedules the alarms. Tests
 * read alarms from Robolectric's AlarmManager shadow, fire one by handing its saved Intent
 * straight to AlarmBroadcastReceiver, and read posted notifications from the NotificationManager
 * shadow. They cover the alarm time and reminder text, cancellation when the event is deleted on
 * the server or reminders are switched off, and the single request for exact-alarm permission.
 */
package taldarel.shared.helpers

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import com.taldarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import taldarel.App
import taldarel.ServerTest
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.main.MainActivity
import taldarel.application.settings.menu.SettingsMenuFragment
import taldarel.networking.NetworkProvider
import taldarel.serveFutureEvent

/** Schedule reminders: set on resume for the schedule's future events, posted when their alarm goes off. */
class LocalNotificationsManagerTest : ServerTest() {

    /**
     * The event's time from serveFutureEvent; the scheduled alarm must trigger at exactly this
     * value.
     */
    private var eventTime = 0L
    private lateinit var main: MainActivity
    private val alarms get() = shadowOf(main.getSystemService(AlarmManager::class.java))
    private val posted get() = shadowOf(App.appContext.getSystemService(NotificationManager::class.java)).allNotifications

    /** Delivers the alarm's Intent to the receiver it names, as the system does when the alarm goes off. */
    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        // The alarm's PendingIntent keeps the Intent it wraps. Its component must name the
        // receiver, which is then called directly instead of through the system.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmBroadcastReceiver::class.java.name, intent.component!!.className)
        AlarmBroadcastReceiver().onReceive(App.appContext, intent)
    }

    @Before
    fun signInWithAFutureEvent() {
        eventTime = serveFutureEvent("Evening run")
        signIn()
    }

    private fun resume(exactAlarmsAllowed: Boolean = true) {
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarmsAllowed)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // When exact alarms are not allowed, nothing is scheduled, so the wait applies only when
        // they are.
        if (exactAlarmsAllowed) waitFor { alarms.scheduledAlarms.isNotEmpty() }
    }

    @Test
    fun aFutureEventGetsAnAlarmThatPostsTheReminderWithItsTitle() {
        resume()
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(eventTime, alarm.triggerAtTime)

        fire(alarm)
        assertEquals("Reminder", posted.single().extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Evening run", posted.single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun theReminderOfAnEventDeletedOnTheServerIsCancelledWhenTheScheduleIsFetchedAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        main = controller.get()
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // Deletes the event on the server without the app knowing; pause and resume then fetch the
        // schedule again, which must cancel its alarm.
        NetworkProvider.ptdApi().scheduleDeleteClientEvent(10, 1, 20).execute()
        controller.pause().resume()
        waitFor { alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun remindersSwitchedOffInSettingsAreCancelledAndNotPosted() {
        resume()
        val alarm = alarms.scheduledAlarms.single()
        main.shown<DashboardFragment>().requireView().findViewById<View>(R.id.settingsButton).performClick()
        main.shown<SettingsMenuFragment>().requireView().findViewById<View>(R.id.schedule_switch).performClick()
        waitFor { alarms.scheduledAlarms.isEmpty() }

        // Firing the alarm saved before the switch-off must post nothing, so switching off also
        // stops an alarm already delivered.
        fire(alarm)
        assertTrue(posted.isEmpty())
    }

    @Test
    fun withoutExactAlarmsAllowedTheAppAsksForThemOnce() {
        // Built without resume's helper. The first resume must send the user to the exact-alarm
        // settings request.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        waitFor { shadowOf(main).nextStartedActivity?.action == "android.settings.REQUEST_SCHEDULE_EXACT_ALARM" }
        controller.pause().resume()
        // A second resume, given a second to settle, must start no further activity and schedule
        // no alarm.
        val settled = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > settled }
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
