/*
 * Shows the daily reminder settings and opens share, rate and privacy links. onViewCreated runs
 * initData before handleEvents because initData creates the lateinit calendar that the time picker
 * later reads and changes in place. The switch writes the daily flag through AppPref and shows or
 * hides the reminder row. Picking a time rewrites the label, stores the new time in milliseconds
 * and turns the daily flag on.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment

import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AppPref
import java.util.Calendar

class SettingFragment: Fragment() {

    private var mHour = 0
    private var mMinute = 0
    /**
     * Loaded from the stored reminder time; the picker changes only its hour, minute and second,
     * so the date part stays as stored.
     */
    private lateinit var calendar: Calendar

    private val mLink : String = "https://app.example/privacy-policy/"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        handleEvents()
    }

    private fun initData() {
        calendar = Calendar.getInstance()
        calendar.timeInMillis = AppPref.getReminderTime(requireActivity().applicationContext)
        // Shown in 12-hour format with a zero-padded minute
        val hour = if (calendar.get(Calendar.HOUR) == 0)
            12
        else
            calendar.get(Calendar.HOUR)
        val minutes = calendar.get(Calendar.MINUTE)
        val timeSet = if (calendar.get(Calendar.HOUR_OF_DAY) >= 12)
            "PM"
        else
            "AM"
        val strMinutes: String = if (calendar.get(Calendar.MINUTE) >= 10) {
            "$minutes"
        } else {
            "0$minutes"
        }
        requireView().findViewById<TextView>(R.id.txtReminderTime).text = "$hour:$strMinutes $timeSet"
    }

    private fun handleEvents() {
        // Only writes the flag and toggles the row when the user flips it; the switch's starting
        // state is not read from AppPref here.
        requireView().findViewById<SwitchCompat>(R.id.switchDailyNotification).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                requireView().findViewById<LinearLayout>(R.id.layoutTimeReminder).visibility = View.VISIBLE
            } else {

                requireView().findViewById<LinearLayout>(R.id.layoutTimeReminder).visibility = View.GONE
            }
            AppPref.setDAILY(requireActivity().applicationContext,isChecked)
        }

        requireView().findViewById<LinearLayout>(R.id.layoutTimeReminder).setOnClickListener {
            // The picker opens at the calendar's current time, given in 24-hour form even though
            // the dialog itself shows AM/PM.
            mHour = calendar.get(Calendar.HOUR_OF_DAY)
            mMinute = calendar.get(Calendar.MINUTE)

            val mTimePicker = TimePickerDialog(context, R.style.TimeDialogTheme, { timePicker, selectedHour, selectedMinute ->
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                calendar.set(Calendar.MINUTE, selectedMinute)
                // Seconds are zeroed before saving; milliseconds and the date keep whatever the
                // calendar already held.
                calendar.set(Calendar.SECOND, 0)

                // Same 12-hour formatting as initData, repeated so the label matches the newly
                // picked time.
                val hour = if (calendar.get(Calendar.HOUR) == 0)
                    12
                else
                    calendar.get(Calendar.HOUR)
                val timeSet = if (calendar.get(Calendar.HOUR_OF_DAY) >= 12)
                    "PM"
                else
                    "AM"
                val strMinutes: String = if (calendar.get(Calendar.MINUTE) >= 10) {
                    "${calendar.get(Calendar.MINUTE)}"
                } else {
                    "0" + calendar.get(Calendar.MINUTE)
                }
                requireView().findViewById<TextView>(R.id.txtReminderTime).text = "$hour:$strMinutes $timeSet"
                AppPref.setReminderTime(requireActivity().applicationContext,calendar.timeInMillis)
                // Choosing a time turns the daily flag on in AppPref, but the switch widget is not
                // updated here.
                AppPref.setDAILY(requireActivity().applicationContext, true)
            }, mHour, mMinute, false)
            mTimePicker.show()
        }

        requireView().findViewById<LinearLayout>(R.id.btnShare).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // The shared text is the share string followed by a store listing URL built from this
            // app's package name.
            val mContent = this.resources.getString(R.string.content_share)+ " https://play.google.com/store/apps/details?id=" + requireContext().applicationContext.packageName

            intent.putExtra(Intent.EXTRA_SUBJECT, "Share App")
            intent.putExtra(Intent.EXTRA_TEXT, mContent)
            startActivity(Intent.createChooser(intent, "Share via"))

        }

        // Opens the same package-based store listing URL with ACTION_VIEW.
        requireView().findViewById<LinearLayout>(R.id.btnRateUs).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().applicationContext.packageName)
                )
            )
        }

        // Opens mLink with ACTION_VIEW.
        requireView().findViewById<LinearLayout>(R.id.btnPrivacy).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(mLink)
                )
            )
        }
    }
}
