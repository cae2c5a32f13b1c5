/*
 * Shows the exercise list for one day of the hard plan and sends every forward navigation through
 * the interstitial ad flow. An item click or the start button first stores its target intent in
 * mIntent, then asks AdsManager to show an ad. That intent is launched in onAdsDismissed. This
 * runs directly when no ad is shown, after LoadingActivity returns without RESULT_OK, or after the
 * ad closes. When LoadingActivity returns RESULT_OK, the activity shows the held ad itself.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday.adapter.AllExerciseOfDayAdapter
import com.pribemex.dailyyoga.weightloss.loseweight.activity.exercisedetail.ExerciseDetailActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.startexercise.StartExerciseActivity
import com.pribemex.dailyyoga.weightloss.loseweight.callback.OnItemListener
import com.pribemex.dailyyoga.weightloss.loseweight.model.DayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants

class AllExerciseOfDayActivity : AppCompatActivity(), OnItemListener, AdsManager.OnAdsListener {
    private var mDay: Int = 1
    /**
     * Holds the pending destination across the ad round trip; it must be set before showAds, since
     * onAdsDismissed launches whatever it holds.
     */
    private var mIntent: Intent? = null
    private var mKeyExercise: Int = 0
    private lateinit var mDayExercise: DayExercise

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_exercise_of_day)
        initData()
        handleEvents()
    }

    override fun onAdsDismissed() {
        startActivity(mIntent)
        // Left-in animations mark forward navigation, matched by the right-in pair in
        // onBackPressed.
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.CODE_LOADING_ADS) {
            if (resultCode == RESULT_OK) {
                // The dismissal callback that showAds attached to the held ad later calls
                // onAdsDismissed to continue navigation.
                AdsManager.showInterAds(this)
            } else {
                onAdsDismissed()
            }
        }
    }

    override fun onItemClick(keyExercise: Int) {
        mIntent = Intent(this@AllExerciseOfDayActivity, ExerciseDetailActivity::class.java)
            .putExtra(Constants.KEY_EXERCISE, keyExercise)
        AdsManager.showAds(this, this)
    }

    private fun initData() {
        // Falls back to day 1 when the caller passed no day extra.
        mDay = intent.getIntExtra(Constants.DAY, 1)
        findViewById<TextView>(R.id.txtTitle).text = "${this.getString(R.string.day)} $mDay"
        // The day number is the string key, e.g. day 3 looks up "3". A missing day throws
        // NullPointerException.
        mDayExercise = AllDayExercise.hard[mDay.toString()]!!
        val allExerciseOfDayAdapter = AllExerciseOfDayAdapter(this, mDayExercise, this)
        findViewById<RecyclerView>(R.id.rvAllExercise).adapter = allExerciseOfDayAdapter
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.btnStartWorkout).setOnClickListener {
            mIntent = Intent(this@AllExerciseOfDayActivity, StartExerciseActivity::class.java)
                .putExtra(Constants.DAY, mDay)
            AdsManager.showAds(this, this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
