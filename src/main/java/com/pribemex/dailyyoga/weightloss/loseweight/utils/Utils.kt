/*
 * Converts display units, tracks the highest completed day through SharePrefDB and schedules the
 * two reminder alarms delivered to DailyAlarmReceiver. Day progress is one integer: setDayComplete
 * only raises it, isDayComplete compares against it and resetDayComplete sets it to zero. Each
 * alarm method uses a fixed request code, so repeated calls replace that alarm rather than add
 * another.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.Log

import com.pribemex.dailyyoga.weightloss.loseweight.db.SharePrefDB
import com.pribemex.dailyyoga.weightloss.loseweight.receiver.DailyAlarmReceiver

import java.util.Calendar

object Utils {
    /**
     * Adds 0.5 so that truncating the result to Int rounds to the nearest pixel; for example, 3dp
     * at density 1.5 gives 4.5 + 0.5 = 5.0.
     */
    fun dp2px(resources: Resources, dp: Float): Float {
        val scale = resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    fun sp2px(resources: Resources, sp: Float): Float {
        // scaledDensity includes the user's font scale, and no rounding offset is added here.
        val scale = resources.displayMetrics.scaledDensity
        return sp * scale
    }

    fun setDayComplete(context: Context, day: Int) {
        val sharePrefDB = SharePrefDB(context)
        val currDay = sharePrefDB.getValueInt(Constants.DAY_COMPLETE)
        // Keeps the maximum: with 5 stored, finishing day 3 leaves 5, while finishing day 6 stores
        // 6.
        if (day > currDay) {
            sharePrefDB.setValueInt(Constants.DAY_COMPLETE, day)
        }
    }

    fun getMaxDayComplete(context: Context): Int {
        val sharePrefDB = SharePrefDB(context)
        return sharePrefDB.getValueInt(Constants.DAY_COMPLETE)
    }

    fun isDayComplete(context: Context, day: Int): Boolean {
        val maxDayComplete = getMaxDayComplete(context)
        // Any day at or below the stored maximum counts as done, even one never passed to
        // setDayComplete.
        return day <= maxDayComplete
    }

    fun resetDayComplete(context: Context) {
        val sharePrefDB = SharePrefDB(context)
        sharePrefDB.setValueInt(Constants.DAY_COMPLETE, 0)
    }

    fun remind24(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, DailyAlarmReceiver::class.java)
        intent.putExtra("alarmRequestCode", 111)

        // With request code 111 and FLAG_UPDATE_CURRENT, each call yields the same PendingIntent,
        // so the midnight alarm is reset, not duplicated. FLAG_IMMUTABLE declares mutability,
        // which Android 12 and later demand.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 111,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Hour 24 rolls over to the coming midnight
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 24
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // The branches cover every SDK level. API levels below 19 use plain set, 19 through 22 use
        // setExact, and 23 and up use setExactAndAllowWhileIdle so the alarm still fires in Doze.
        if (Build.VERSION.SDK_INT < 19) {
            Log.i("`ww", "onReceive: 11111!")
            alarmManager[AlarmManager.RTC_WAKEUP, calendar.timeInMillis] = pendingIntent
        } else if (19 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= 22) {
            Log.i("`ww", "onReceive: 22222!")
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= 23) {
            Log.i("`ww", "onReceive: 33333!")
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }

    fun remind3hour(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, DailyAlarmReceiver::class.java)
        intent.putExtra("alarmRequestCode", 112)

        val pendingIntent = PendingIntent.getBroadcast(
            context, 112,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val calendar3h = Calendar.getInstance()
        // Only the hour and minute of the stored time are used, placed on today's date.
        calendar3h.timeInMillis = AppPref.getReminderTime(context)

        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = calendar3h[Calendar.HOUR_OF_DAY]
        c[Calendar.MINUTE] = calendar3h[Calendar.MINUTE]
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0

        // If that time has already passed today, nothing is scheduled: with 20:30 stored and a
        // call at 21:00, no alarm is set.
        if (System.currentTimeMillis() > c.timeInMillis) {
            return
        }

        if (Build.VERSION.SDK_INT < 19) {
            alarmManager[AlarmManager.RTC_WAKEUP, c.timeInMillis] = pendingIntent
        } else if (19 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= 22) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                c.timeInMillis,
                pendingIntent
            )
        }
    }
}
