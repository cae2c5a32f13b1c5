/*
 * Shows the name, description and animated image of one exercise, chosen by an integer id passed
 * in the launching intent. onCreate sets the layout first, because initData and handleEvents both
 * look views up by id. A banner ad is requested only when AdsManager.IsShowBannerAds is set, and
 * the banner is hidden when ads are off or loading fails. Leaving through the on-screen back
 * button or the system back key plays the same slide transition.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.exercisedetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants

class ExerciseDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_detail)
        initData()
        handleEvents()
    }

    private fun initData() {
        // With banner ads turned off, the AdView is removed from the layout so it takes no space.
        if (AdsManager.IsShowBannerAds) {
            loadAds()
        } else {
            findViewById<AdView>(R.id.adView).visibility = View.GONE
        }
        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.exercise_information)

        // A missing extra falls back to id 1, the first exercise. Ids must be 1 or more and within
        // the name and content arrays.
        val intExtra = intent.getIntExtra(Constants.KEY_EXERCISE, 1)

        // NameExercises and ContentExercise are in the same order. Id 3 reads index 2 from both,
        // or from the resources when MainActivity has not loaded them in this process.
        val textName = (MainActivity.NameExercises ?: resources.getStringArray(R.array.name_exs))[intExtra - 1]
        val textContent = (MainActivity.ContentExercise ?: resources.getStringArray(R.array.content_exs))[intExtra - 1]

        // The same id selects the GIF drawable, so name, text and image all describe one exercise.
        val drawableGIF = AllDayExercise.getSingleDrawableGIF(intExtra)

        findViewById<TextView>(R.id.txtExerciseName).text = textName
        findViewById<TextView>(R.id.txtExerciseContent).text = textContent
        Glide.with(this).load(drawableGIF)
            .into(findViewById<ImageView>(R.id.imgExerciseDetail))
    }

    private fun loadAds() {
        val adRequest: AdRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        // Only a failed load has an effect: it hides the banner so no empty slot is left. The
        // other callbacks do nothing.
        findViewById<AdView>(R.id.adView).adListener = object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                findViewById<AdView>(R.id.adView).visibility = View.GONE
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }
        }
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The back button calls this too, so both paths end the activity and then apply the
     * right_in/right_out animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
