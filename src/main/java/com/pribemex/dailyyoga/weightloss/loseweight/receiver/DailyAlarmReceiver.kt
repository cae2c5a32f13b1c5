/*
 * Handles alarm broadcasts, telling them apart by the int extra "alarmRequestCode". One code has
 * Utils schedule both alarms again, and the other may post a reminder notification on its own
 * channel. The notification opens SplashActivity when tapped.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.splash.SplashActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AppPref
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils

/**
 * Receives the alarms that Utils schedules. 111 fires at midnight and arms both alarms again, so
 * remind3hour then finds today's reminder time still ahead; 112 is the reminder itself.
 */
class DailyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the extra reads as 0, which matches neither branch, so it is
        // ignored.
        when (intent.getIntExtra("alarmRequestCode", 0)) {
            111 -> {
                Utils.remind24(context)
                Utils.remind3hour(context)
            }
            // The daily setting is read when the alarm fires, not when it was set, so switching it
            // off silences an alarm that is already scheduled. SettingsReminderTest checks this
            // with a direct broadcast of 112.
            112 -> if (AppPref.isDAILY(context)) showReminder(context)
        }
    }

    private fun showReminder(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating one again with the same id does
        // not make a second channel, so running this on every reminder is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.daily_reminder), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Request code 112 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders. API
        // 31 and later require the mutability flag to be set explicitly.
        val openApp = PendingIntent.getActivity(
            context, 112, Intent(context, SplashActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.reminder_text))
            .setContentIntent(openApp)
            .setAutoCancel(true)
            .build()
        // Id 112 is fixed, so a new reminder replaces one that is still showing instead of
        // stacking.
        manager.notify(112, notification)
    }

    companion object {
        /**
         * This id must stay the same on every call, so each showReminder posts to the same
         * channel.
         */
        const val CHANNEL_ID = "daily_reminder"
    }
}
