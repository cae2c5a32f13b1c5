/*
 * Wraps one private SharedPreferences file named "YogaApp" with typed getters and setters. Each
 * getter returns a fixed default when the key is missing. Each setter writes through a single
 * shared editor.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.db

import android.content.Context
import android.content.SharedPreferences

class SharePrefDB(var context: Context) {
    private val mSharePref: SharedPreferences =
        context.getSharedPreferences("YogaApp", Context.MODE_PRIVATE)
    /**
     * One editor is reused by every setter. Each put is followed by apply, so the value is visible
     * to getters at once and is written to disk in the background.
     */
    private val mEditor: SharedPreferences.Editor = mSharePref.edit()

    private val COL_5 = "weight"
    private val COL_6 = "waistline"

    fun getValueString(key: String?): String? {
        // A missing key yields the empty string, so callers do not receive null for an absent
        // entry.
        return mSharePref.getString(key, "")
    }

    fun getValueLong(key: String?): Long {
        return mSharePref.getLong(key, 0)
    }

    fun getValueFloat(key: String?): Float {
        return mSharePref.getFloat(key, 0f)
    }

    fun getValueInt(key: String?): Int {
        return mSharePref.getInt(key, 0)
    }

    fun getValueBoolean(key: String?): Boolean {
        return mSharePref.getBoolean(key, false)
    }

    /**
     * Does the same lookup as getValueBoolean, except that a missing key reads as true instead of
     * false.
     */
    fun getValueBooleanTrue(key: String?): Boolean {
        return mSharePref.getBoolean(key, true)
    }

    fun setValueBoolean(key: String?, value: Boolean) {
        mEditor.putBoolean(key, value)
        mEditor.apply()
    }

    fun setValueLong(key: String?, value: Long) {
        mEditor.putLong(key, value)
        mEditor.apply()
    }

    fun setValueFloat(key: String?, value: Float) {
        mEditor.putFloat(key, value)
        mEditor.apply()
    }

    fun setValueInt(key: String?, value: Int) {
        mEditor.putInt(key, value)
        mEditor.apply()
    }

    fun setValueString(key: String?, value: String?) {
        mEditor.putString(key, value)
        mEditor.apply()
    }
}
