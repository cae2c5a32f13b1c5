/*
 * Runs one day's exercise routine. Each exercise first shows a 15-second prepare countdown, then a
 * screen with its name, description and target. The day's DayExercise holds two parallel lists,
 * exercise keys and times, and mIndexExerciseInDay indexes both. Completing an exercise advances
 * the index and adds its elapsed seconds to mTotalTime. After the last exercise,
 * AdsManager.showAds runs. onAdsDismissed then opens FinishExerciseActivity, either as the ads
 * listener or from onActivityResult.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.startexercise

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.MyApplication
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.finish.FinishExerciseActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.model.DayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants
import kotlinx.android.synthetic.main.activity_start_exercise.*

class StartExerciseActivity : AppCompatActivity(), AdsManager.OnAdsListener {

    private lateinit var mDayExercise: DayExercise
    // Index into the day's lists. startExercise reads both lists at this index, so it must stay
    // below their length whenever startExercise runs.
    private var mIndexExerciseInDay: Int = 0
    private var mTotalExercise: Int = 0
    private var mKeyExercise: Int = 0
    private var mTimeExercise: Int = 0
    // Total seconds over all completed exercises, sent to FinishExerciseActivity.
    private var mTotalTime: Int = 0
    // Epoch seconds when the current prepare phase began. The elapsed time therefore includes the
    // prepare countdown.
    private var mTimeStart: Int = 0
    private var mDay: Int = 1
    private var mDrawableExercise: Int = 0
    private var mNameExercise: String? = ""
    private var mContentExercise: String? = ""

    private var mCountDownTimer: CountDownTimer? = null
    // Seconds left in the prepare countdown. It is reset to 15 for each exercise and updated on
    // every tick, so a resume continues from the last whole second.
    private var mTimeCountDown = 15
    // True while the countdown runs. The pause/play button flips it.
    private var mIsPlayTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_exercise)
        initData()
        handleEvents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For CODE_LOADING_ADS, an OK result shows the interstitial. Any other result goes
        // straight to the finish screen through onAdsDismissed.
        if (requestCode == Constants.CODE_LOADING_ADS) {
            if (resultCode == Activity.RESULT_OK)
                AdsManager.showInterAds(this)
            else
                onAdsDismissed()
        }
    }

    // Ends the routine by passing the total seconds and the day to FinishExerciseActivity, then
    // finishing this activity.
    override fun onAdsDismissed() {
        val intent = Intent(this, FinishExerciseActivity::class.java)
        intent.putExtra(Constants.TOTAL_TIME, mTotalTime)
        intent.putExtra(Constants.DAY, mDay)
        startActivity(intent)
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
        finish()
    }

    override fun onBackPressed() {
        // Back never leaves directly. A dialog asks first, and the countdown keeps running while
        // the dialog is open.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_cancel_dialog)
        dialog.setCancelable(true)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        dialog.findViewById<LinearLayout>(R.id.btnOK).setOnClickListener {
            // The timer is cancelled before finishing, so its onFinish cannot call nextExercise on
            // a closing screen.
            mCountDownTimer?.cancel()
            dialog.dismiss()
            finish()
            overridePendingTransition(R.anim.right_in, R.anim.right_out)
        }

        dialog.findViewById<LinearLayout>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun initData() {
        // Without banner ads, the ad view is removed from the layout instead of being loaded.
        if (AdsManager.IsShowBannerAds)
            loadAds()
        else
            adView.visibility = View.GONE

        mDay = intent.getIntExtra(Constants.DAY, 1)
        // Keys are the day number as a string. A missing day throws here.
        mDayExercise = AllDayExercise.hard["$mDay"]!!
        // The count comes from times, but startExercise indexes exercises with the same index, so
        // exercises must be at least as long.
        mTotalExercise = mDayExercise.times!!.size
        startExercise()
    }

    private fun loadAds() {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failed load collapses the banner so it takes no space.
                adView.visibility = View.GONE
            }

            override fun onAdLoaded() {}

            override fun onAdOpened() {}

            override fun onAdClicked() {}

            override fun onAdClosed() {}
        }
    }

    private fun handleEvents() {
        btnCompleteExercise.setOnClickListener {
            // The index advances before the check, so reaching mTotalExercise, for example 5 of 5,
            // means the day is done. Elapsed time is in whole seconds: a start at 1000 and a tap
            // at 1095 add 95.
            mIndexExerciseInDay++
            mTotalTime += (System.currentTimeMillis() / 1000).toInt() - mTimeStart
            if (mIndexExerciseInDay >= mTotalExercise)
                AdsManager.showAds(this, this)
            else
                startExercise()
        }

        btnPausePlay.setOnClickListener {
            // Pausing cancels the timer but keeps mTimeCountDown. Play then restarts from the
            // seconds left: a pause at 9 resumes with a 9-second timer.
            if (mIsPlayTime) {
                mCountDownTimer?.cancel()
                btnPausePlay.text = getString(R.string.play)
            } else {
                startCountDown()
                btnPausePlay.text = getString(R.string.pause)
            }
            mIsPlayTime = !mIsPlayTime
        }

        btnStartExercise.setOnClickListener {
            // Skips the rest of the prepare countdown and shows the exercise at once.
            if (mTimeCountDown > 0) {
                mCountDownTimer?.cancel()
                nextExercise()
            }
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun startExercise() {
        mTimeStart = (System.currentTimeMillis() / 1000).toInt()
        mIsPlayTime = true
        // Each exercise gets a fresh 15-second prepare phase and starts in the playing state.
        mTimeCountDown = 15
        layoutPrepare.visibility = View.VISIBLE
        layoutStart.visibility = View.GONE
        mKeyExercise = mDayExercise.exercises!![mIndexExerciseInDay]
        mTimeExercise = mDayExercise.times!![mIndexExerciseInDay]
        // Exercise keys are 1-based, so key 1 reads index 0. Without MainActivity in this process
        // the names and contents come from the resources.
        mNameExercise = (MainActivity.NameExercises ?: resources.getStringArray(R.array.name_exs))[mKeyExercise - 1]
        mContentExercise = (MainActivity.ContentExercise ?: resources.getStringArray(R.array.content_exs))[mKeyExercise - 1]
        // The same drawable is used for the prepare image and the start image.
        mDrawableExercise = AllDayExercise.getSingleDrawableGIF(mKeyExercise)

        txtTitle.text = mNameExercise
        txtExerciseNamePrepare.text = mNameExercise
        Glide.with(this).load(mDrawableExercise).into(imgExercisePrepare)

        btnPausePlay.text = getString(R.string.pause)

        startCountDown()
    }

    private fun nextExercise() {
        layoutPrepare.visibility = View.GONE
        layoutStart.visibility = View.VISIBLE
        // A 1-based progress label: index 2 of 6 shows 3/6.
        txtTitle.text = "${mIndexExerciseInDay + 1}/${mTotalExercise}"
        txtExerciseNameStart.text = mNameExercise
        txtExerciseContentStart.text = mContentExercise
        // Timed exercises show seconds, such as 30s. The others show a repetition count followed
        // by the times string.
        if (AllDayExercise.isExerciseBySecond(mKeyExercise))
            txtTotalTimeStart.text = "${mTimeExercise}s"
        else
            txtTotalTimeStart.text = "${mTimeExercise} ${getString(R.string.times)}"
        Glide.with(this).load(mDrawableExercise).into(imgExerciseImageStart)
    }

    private fun startCountDown() {
        // Cancelling any earlier timer first keeps only one countdown alive, so two timers cannot
        // both call nextExercise.
        mCountDownTimer?.cancel()
        // The max stays 15 while progress starts at the seconds left, so a resumed countdown shows
        // a partly drained bar.
        subProgress.max = 15
        subProgress.progress = mTimeCountDown
        mCountDownTimer = object : CountDownTimer(mTimeCountDown * 1000L, 1000L) {
            override fun onFinish() {
                nextExercise()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Remaining whole seconds, truncated: 2999 ms gives 2. The values 3, 2, 1 and 0
                // trigger spoken cues.
                mTimeCountDown = (millisUntilFinished / 1000).toInt()
                subProgress.progress = mTimeCountDown
                when(mTimeCountDown) {
                    0 -> MyApplication.speakSound("lets start")
                    1 -> MyApplication.speakSound("one")
                    2 -> MyApplication.speakSound("two")
                    3 -> MyApplication.speakSound("three")
                }
            }
        }
        mCountDownTimer!!.start()
    }

    override fun onDestroy() {
        // Cancelling here stops any later tick or onFinish from touching views after destruction.
        mCountDownTimer?.cancel()
        super.onDestroy()
    }
}
