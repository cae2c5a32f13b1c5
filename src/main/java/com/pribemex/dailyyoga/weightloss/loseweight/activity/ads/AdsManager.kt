/*
 * Keeps at most one preloaded interstitial ad and decides, each time a screen wants to move on,
 * whether to show it, wait for it or skip it. showAds opens LoadingActivity for a result when an
 * ad is held and the cooldown has passed, or when a load is still pending. The pending case is
 * resumed by the load callbacks through the registered OnLoadingAdsListener. The caller then calls
 * showInterAds, and dismissal reports back through OnAdsListener and starts the next load. loadAds
 * must run before the first showAds, since with no ad and no failure recorded, showAds treats the
 * ad as still loading.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.ads

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants

object AdsManager {
    var IsShowInterAds = true
    var IsShowBannerAds = true
    /**
     * Minimum gap in seconds between shown ads, checked in isTimeReady; with 100, an ad dismissed
     * at time t holds back the next one until t plus 100 s.
     */
    var DistanceTimeTypeSameAds = 100L
    private var mInterstitialAd: InterstitialAd? = null
    private var mLastTimeShowAds = 0L
    var mOnLoadingAdsListener: OnLoadingAdsListener? = null
    /**
     * True only while LoadingActivity waits on an ad not yet loaded; whichever load callback
     * arrives clears it and notifies mOnLoadingAdsListener.
     */
    private var mIsWait = false
    private var mLoadFail = false
    private var mFullScreenContentCallback: FullScreenContentCallback? = null

    fun loadAds(context: Context) {
        // Clearing both flags makes a fresh load count as pending rather than failed until its
        // callback arrives.
        mIsWait = false
        mLoadFail = false
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getString(R.string.interstitial_id_ads), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    mLoadFail = true
                    if (mIsWait) {
                        mIsWait = false
                        mOnLoadingAdsListener?.onDismissLoadingAndNext()
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mLoadFail = false
                    mInterstitialAd = interstitialAd
                    interstitialAd.fullScreenContentCallback = mFullScreenContentCallback
                    if (mIsWait) {
                        mIsWait = false
                        mOnLoadingAdsListener?.onDismissLoadingAndShowAds()
                    }
                }
            })
    }

    fun showInterAds(activity: Activity) {
        mInterstitialAd?.show(activity)
    }


    fun showAds(activity: Activity, onAdsListener: OnAdsListener) {
        if (!IsShowInterAds) {
            onAdsListener.onAdsDismissed()
            return
        }
        if (mInterstitialAd != null) {
            if (isTimeReady()) {
                val intent = Intent(activity, LoadingActivity::class.java)
                intent.putExtra(Constants.IS_READY_ADS, true)
                activity.startActivityForResult(intent, Constants.CODE_LOADING_ADS)
            } else {
                onAdsListener.onAdsDismissed()
            }
        } else if (mLoadFail) {
            // A failed load skips the ad at once and retries for the next request.
            onAdsListener.onAdsDismissed()
            loadAds(activity)
        } else {
            // Ad is still loading: show the loading screen and wait for the load result
            mIsWait = true
            val intent = Intent(activity, LoadingActivity::class.java)
            intent.putExtra(Constants.IS_READY_ADS, false)
            activity.startActivityForResult(intent, Constants.CODE_LOADING_ADS)
        }
        // Attached to the ad held, or to the one still loading when it arrives. Dismissal records the
        // show time for the cooldown and preloads the next ad.
        mFullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onAdsListener.onAdsDismissed()
                mLastTimeShowAds = System.currentTimeMillis()
                loadAds(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onAdsListener.onAdsDismissed()
                loadAds(activity)
            }

            override fun onAdShowedFullScreenContent() {
                // Dropping the reference once shown means later showAds calls see no ad until the
                // reload from the dismissal callback finishes.
                mInterstitialAd = null
            }
        }
        mInterstitialAd?.fullScreenContentCallback = mFullScreenContentCallback

    }

    fun initListenerLoadingAds(onLoadingAdsListener: OnLoadingAdsListener) {
        mOnLoadingAdsListener = onLoadingAdsListener
    }

    interface OnAdsListener {
        fun onAdsDismissed()
    }

    private fun isTimeReady(): Boolean {
        // Elapsed milliseconds become whole seconds. While mLastTimeShowAds is still 0, the
        // difference is the full current epoch time, so the first ad is not held back by the
        // default gap.
        return (System.currentTimeMillis() - mLastTimeShowAds) / 1000 >= DistanceTimeTypeSameAds
    }

    interface OnLoadingAdsListener {
        fun onDismissLoadingAndShowAds()
        fun onDismissLoadingAndNext()
    }
}
