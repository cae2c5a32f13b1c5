// Stand-in for Google Mobile Ads' interstitial, which no registry here serves: only the members this
// app calls. There is no ad server: a load succeeds on the main thread LOAD_MILLIS later, as if
// fetched (unless a test sets MobileAds.noFill), and show() reports the ad shown, then dismissed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.noFillError
import com.google.android.gms.ads.post

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        const val LOAD_MILLIS = 500L

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            post(LOAD_MILLIS) {
                if (MobileAds.noFill) callback.onAdFailedToLoad(noFillError()) else callback.onAdLoaded(InterstitialAd())
            }
        }
    }
}
