/*
 * Shows progress through a 30-day program, lists the days and sends the user to the exercise or
 * rest screen for a day. initData reads the number of finished days from Utils into mDayComplete,
 * which sets the header text, percentage, progress bar, which list items may be opened and what
 * the start button launches. initData must run before handleEvents, since the reset handler uses
 * the lateinit adapter. Resetting clears the stored count through Utils, zeroes the header and
 * makes the adapter rebind its rows.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday.AllExerciseOfDayActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.adapter.AllDayAdapter
import com.pribemex.dailyyoga.weightloss.loseweight.activity.rest.RestActivity
import com.pribemex.dailyyoga.weightloss.loseweight.callback.OnItemListener
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils

class WorkoutFragment: Fragment(), OnItemListener {

    /**
     * Count of finished days, treated as reaching at most 30; the next day to do is mDayComplete +
     * 1.
     */
    private var mDayComplete = 0
    private lateinit var mAllDayAdapter :AllDayAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_workout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        handleEvents()
    }

    /**
     * Positions start at 0 and days at 1. Any finished day or the next one may be opened: with
     * mDayComplete 3, positions 0 to 3 (days 1 to 4) open and position 4 shows the warning dialog.
     */
    override fun onItemClick(position: Int) {
        if(position <= mDayComplete) {
            if (AllDayExercise.isDayRest(position + 1)) {
                gotoRestScreen(position + 1)
            } else gotoAllExerciseOfDay(position + 1)
        } else showDialog(getString(R.string.dialogPrevDayFinish))
    }

    private fun initData() {
        mDayComplete =  Utils.getMaxDayComplete(requireContext())

        mAllDayAdapter = AllDayAdapter(requireContext(), this)

        requireView().findViewById<RecyclerView>(R.id.rvAllDays).adapter = mAllDayAdapter

        // The program length of 30 days is written directly here and in the percentage; when it is
        // reached the header shows the completed text instead of "Day N".
        if(mDayComplete == 30) {
            requireView().findViewById<TextView>(R.id.txtDayCurrent).text = getString(R.string.completed)
        } else {
            requireView().findViewById<TextView>(R.id.txtDayCurrent).text =getString(R.string.day) + " " + (mDayComplete+1)
        }
        // The float result is cut down by toInt, so 7 finished days give 700 / 30 = 23.33 and show
        // 23%.
        val process = mDayComplete * 100f / 30f
        requireView().findViewById<TextView>(R.id.txtPercentComplete).text =  "${process.toInt()}%"
        requireView().findViewById<ProgressBar>(R.id.pbDayProgress).progress = ((mDayComplete * 100f / 30f).toInt())
    }

    private fun handleEvents() {

        requireView().findViewById<CardView>(R.id.btnStartExercise).setOnClickListener {
            // The rest check runs before the 30-day check, so once all days are done it is asked
            // about day 31 first.
            if (AllDayExercise.isDayRest(mDayComplete+1)) {
                gotoRestScreen(mDayComplete+1)
            } else {
                if (mDayComplete==30) {
                    showDialog(getString(R.string.toast_day_completed))
                } else {
                    gotoAllExerciseOfDay(mDayComplete + 1)
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.btnResetDay).setOnClickListener {

            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.layout_cancel_dialog)
            dialog.setCancelable(true)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.reset_exercise)
            dialog.show()
            // The buttons are looked up on the dialog's own content view, which setContentView has
            // already inflated.
            dialog.findViewById<LinearLayout>(R.id.btnOK).setOnClickListener {
                dialog.dismiss()

                // The stored count is reset first; the field and header are then set to the same
                // state by hand instead of calling initData again.
                Utils.resetDayComplete(requireContext())
                mDayComplete = 0

                requireView().findViewById<TextView>(R.id.txtDayCurrent).text =getString(R.string.day) + " " + (mDayComplete+1)
                requireView().findViewById<TextView>(R.id.txtPercentComplete).text = "0%"
                requireView().findViewById<ProgressBar>(R.id.pbDayProgress).progress = 0

                // Rebinds every row so the list reflects the reset count.
                mAllDayAdapter.notifyDataSetChanged()
            }
            dialog.findViewById<LinearLayout>(R.id.btnCancel).setOnClickListener {
                dialog.dismiss()
            }

        }
    }

    /**
     * Both screens receive the 1-based day under Constants.DAY and use the same slide animation.
     */
    private fun gotoAllExerciseOfDay(day: Int){
        val intent = Intent(requireContext(), AllExerciseOfDayActivity::class.java)
        intent.putExtra(Constants.DAY, day)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
    private fun gotoRestScreen(day: Int) {
        val intent = Intent(requireContext(), RestActivity::class.java)
        intent.putExtra(Constants.DAY,day)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    /**
     * A one-button message dialog; Yes only closes it, and tapping outside also closes it because
     * it is cancelable.
     */
    private fun showDialog(content: String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_dialog_base)
        dialog.setCancelable(true)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.findViewById<TextView>(R.id.txtContent).text =content
        dialog.show()
        dialog.findViewById<Button>(R.id.btnYes).setOnClickListener {
            dialog.dismiss()
        }
    }

}
