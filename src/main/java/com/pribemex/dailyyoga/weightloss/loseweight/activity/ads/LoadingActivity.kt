package com.pribemex.dailyyoga.weightloss.loseweight.activity.ads

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants

/**
 * Started by AdsManager.showAds for result (Constants.CODE_LOADING_ADS). RESULT_OK asks the caller to
 * show the interstitial; a cancelled result lets it go straight on.
 */
class LoadingActivity : AppCompatActivity(), AdsManager.OnLoadingAdsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        if (intent.getBooleanExtra(Constants.IS_READY_ADS, false)) {
            onDismissLoadingAndShowAds()
        } else {
            // The ad is still loading: AdsManager calls back once it has loaded or failed.
            AdsManager.initListenerLoadingAds(this)
        }
    }

    override fun onDismissLoadingAndShowAds() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onDismissLoadingAndNext() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
