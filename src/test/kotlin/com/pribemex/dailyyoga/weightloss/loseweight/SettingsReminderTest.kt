package com.pribemex.dailyyoga.weightloss.loseweight

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.splash.SplashActivity
import com.pribemex.dailyyoga.weightloss.loseweight.receiver.DailyAlarmReceiver
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AppPref
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsReminderTest {
    /**
     * One day in milliseconds, the gap between two midnight alarms.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Re-read on each use, so it always shows the alarms currently scheduled.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Alarm request code to trigger time. */
    private fun scheduled() = alarms.scheduledAlarms
        .associate { shadowOf(it.operation).savedIntent.getIntExtra("alarmRequestCode", 0) to it.triggerAtTime }

    /**
     * Cancels each alarm through its own PendingIntent, so the next assertions see only what is
     * scheduled afterwards.
     */
    private fun clearAlarms() = alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }

    private fun openSettings(): MainActivity = openHome().also { it.showPage(R.id.btnProfile) }

    /**
     * Sends the receiver a code directly, without an alarm. idle lets onReceive run.
     */
    private fun broadcast(code: Int) {
        app.sendBroadcast(Intent(app, DailyAlarmReceiver::class.java).putExtra("alarmRequestCode", code))
        idle()
    }

    @Test
    fun reminderTimeSwitchAndLinks() {
        // The time tests pin the clock at 8:00, so a 21:05 reminder is still ahead today.
        SystemClock.setCurrentTimeMillis(todayAt(8, 0))
        var home = openSettings()
        // "1:30 AM" is what the page shows when no time has been saved.
        assertEquals("1:30 AM", home.text(R.id.txtReminderTime))
        home.click(R.id.layoutTimeReminder)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 21:05 on a 12-hour display is "9:05 PM".
        picker.updateTime(21, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("9:05 PM", home.text(R.id.txtReminderTime))
        // Choosing a time also turns the daily reminder on.
        assertTrue(AppPref.isDAILY(app))
        // The midnight alarm is set for the next midnight. The reminder is set for today because
        // 21:05 is after 8:00.
        assertEquals(mapOf(111 to todayAt(0, 0) + day, 112 to todayAt(21, 5)), scheduled())

        clearAlarms()
        val switch = home.findViewById<SwitchCompat>(R.id.switchDailyNotification)
        switch.performClick()
        assertEquals(View.GONE, home.findViewById<View>(R.id.layoutTimeReminder).visibility)
        assertFalse(AppPref.isDAILY(app))
        // Turning the switch off hides the time row and leaves no alarm scheduled.
        assertTrue(scheduled().isEmpty())
        switch.performClick()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layoutTimeReminder).visibility)
        assertTrue(AppPref.isDAILY(app))
        // Turning it back on arms both alarms again.
        assertEquals(setOf(111, 112), scheduled().keys)

        home = openSettings()
        // The saved time survives reopening the page.
        assertEquals("9:05 PM", home.text(R.id.txtReminderTime))
        home.click(R.id.btnShare)
        val share = home.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with the store link built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
        home.click(R.id.btnRateUs)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName), home.nextStarted()!!.data)
        home.click(R.id.btnPrivacy)
        assertEquals(Intent.ACTION_VIEW, home.nextStarted()!!.action)
    }

    @Test
    fun twelveHourDisplayAtMidnightAndNoon() {
        AppPref.setReminderTime(app, todayAt(0, 5))
        // A 12-hour clock shows hour 0 as 12: 0:05 is "12:05 AM".
        assertEquals("12:05 AM", openSettings().text(R.id.txtReminderTime))
        AppPref.setReminderTime(app, todayAt(12, 30))
        // Hour 12 is "12:30 PM", not "0:30 PM".
        assertEquals("12:30 PM", openSettings().text(R.id.txtReminderTime))
    }

    @Test
    fun reminderAlarmPostsANotificationWhileDailyIsOn() {
        SystemClock.setCurrentTimeMillis(todayAt(8, 0))
        AppPref.setReminderTime(app, todayAt(21, 5))
        // remind3hour alone schedules exactly one alarm, the reminder, which is why single() can
        // be used.
        Utils.remind3hour(app)
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        idle()
        val reminder = notifications.allNotifications.single()
        // Tapping the notification opens SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)

        app.getSystemService(NotificationManager::class.java).cancelAll()
        // With daily off, the same reminder code posts nothing.
        AppPref.setDAILY(app, false)
        broadcast(112)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun midnightAlarmArmsBothAgainAndAPastTimeWaits() {
        // Five seconds past midnight, 21:05 is still ahead, so the midnight alarm arms both.
        SystemClock.setCurrentTimeMillis(todayAt(0, 0) + 5000)
        AppPref.setReminderTime(app, todayAt(21, 5))
        broadcast(111)
        assertEquals(mapOf(111 to todayAt(0, 0) + day, 112 to todayAt(21, 5)), scheduled())

        clearAlarms()
        // At 22:00, today's 21:05 has passed. Only the midnight alarm is re-armed, and the
        // reminder waits for it.
        SystemClock.setCurrentTimeMillis(todayAt(22, 0))
        broadcast(111)
        assertEquals(setOf(111), scheduled().keys)
    }
}
