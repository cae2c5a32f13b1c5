/*
 * Reads and writes app settings in one private SharedPreferences file named by MyPref, always
 * through the application context, so callers may pass any Context. Every setter uses commit, so
 * the value is on disk before the call returns. The two reminder setters also call into Utils,
 * which reads the stored reminder time back from here when it schedules alarms. Because of that,
 * setReminderTime should run before setDAILY or setFirstLaunch when both change.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.utils

import android.content.Context

import kotlin.jvm.JvmStatic

object AppPref {


    /**
     * Saved data is stored under these string values, not under the constant names. Changing a
     * value leaves old entries unread, and the readers fall back to their defaults.
     */
    const val MyPref = "YogaApp"
    const val IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT"
    const val IS_FIRST_LAUNCH = "IS_FIRST_LUNCH"
    const val IS_DAILY = "IS_DAILY"
    const val IS_RATE_US_SHOWN = "IS_RATE_US_SHOWN"
    const val REMINDER_TIME = "reminderTime"
    const val WEIGHT_CALCULATION = "WEIGHT_calculation"
    const val HEIGHTINCH_CALCULATION = "HEIGHT_INCH_calculation"
    const val HEIGHT_CALCULATION = "HEIGHT_calculation"
    const val IS_METRIC_WEIGHT = "isMetricWeight"
    const val IS_METRIC_WAIST = "isMetricWaist"
    const val DAILY_NOTIFICATION  = "dialynotification"

    /**
     * Returns false until setIsTermsAccept stores true.
     */
    fun IsTermsAccept(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getBoolean(IS_TERMS_ACCEPT, false)
    }

    fun setIsTermsAccept(context: Context, accept: Boolean) {
        val editor =
            context.applicationContext.getSharedPreferences(
                MyPref,
                Context.MODE_PRIVATE
            ).edit()
        editor.putBoolean(IS_TERMS_ACCEPT, accept)
        editor.commit()
    }

    fun isFirstLaunch(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getBoolean(IS_FIRST_LAUNCH,false)
    }
    /**
     * Schedules both reminders after the write, whatever the flag's value.
     */
    fun setFirstLaunch(context: Context, isChecked: Boolean) {
        val editor = context.applicationContext.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
            .edit()
        editor.putBoolean(IS_FIRST_LAUNCH, isChecked)
        editor.commit()
        Utils.remind24(context)
        Utils.remind3hour(context)
    }

    /**
     * Defaults to true, so reminders count as on before the user ever sets them. JvmStatic lets
     * Java callers use it as a static method.
     */
    @JvmStatic
    fun isDAILY(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getBoolean(IS_DAILY, true)
    }

    fun setDAILY(context: Context, isChecked: Boolean) {
        val editor = context.applicationContext.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
            .edit()
        editor.putBoolean(IS_DAILY, isChecked)
        editor.commit()
        // Only enabling schedules alarms; passing false just stores the flag.
        if (isChecked) {
            Utils.remind24(context)
            Utils.remind3hour(context)
        }
    }

    fun setReminderTime(context: Context, value: Long) {
        val editor = context.applicationContext.getSharedPreferences(MyPref, Context.MODE_PRIVATE)
            .edit()
        editor.putLong(REMINDER_TIME, value)
        editor.commit()
    }

    /**
     * Falls back to a fixed epoch-milliseconds value when unset. remind3hour uses only its hour
     * and minute.
     */
    fun getReminderTime(context: Context): Long {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getLong(REMINDER_TIME, 1548207000000L)
    }



    fun getIsRateUsShown(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getBoolean(IS_RATE_US_SHOWN, false)
    }

    fun setIsRateUsShown(context: Context, isShown: Boolean) {
        val sharedPreferences = context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        )
        // run scopes the editor, so the put and the commit apply to the same edit.
        sharedPreferences.edit().run {
            putBoolean(IS_RATE_US_SHOWN, isShown)
            commit()
        }
    }


    /**
     * Returns 70f when unset. Each key must always be written with the type read here, because
     * reading a key stored as another type makes SharedPreferences throw ClassCastException.
     */
    fun getWeightcalculation(context: Context): Float {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getFloat(WEIGHT_CALCULATION, 70f)
    }

    fun setWeightcalculation(context: Context, weightcalculation: Float) {
        val editor =
            context.applicationContext.getSharedPreferences(
                MyPref,
                Context.MODE_PRIVATE
            ).edit()
        editor.putFloat(WEIGHT_CALCULATION, weightcalculation)
        editor.commit()
    }

    /**
     * Returns 5 when unset. It is kept under its own key, apart from the value in
     * getHeightcalculation.
     */
    fun getHeightinchcalculation(context: Context): Int {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getInt(HEIGHTINCH_CALCULATION, 5)
    }

    fun setHeightinchcalculation(context: Context, heightinchcalculation: Int) {
        val editor = context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).edit()
        editor.putInt(HEIGHTINCH_CALCULATION, heightinchcalculation)
        editor.commit()
    }

    /**
     * Returns 165 when unset.
     */
    fun getHeightcalculation(context: Context): Int {
        return context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).getInt(HEIGHT_CALCULATION, 165)
    }

    fun setHeightcalculation(context: Context, heightcalculation: Int) {
        val editor = context.applicationContext.getSharedPreferences(
            MyPref,
            Context.MODE_PRIVATE
        ).edit()
        editor.putInt(HEIGHT_CALCULATION, heightcalculation)
        editor.commit()
    }


}
