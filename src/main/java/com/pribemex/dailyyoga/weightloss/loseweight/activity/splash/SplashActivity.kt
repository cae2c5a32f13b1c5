/*
 * Holds the splash screen until Firebase Remote Config finishes fetch-and-activate. It then copies
 * three ad settings into AdsManager's shared fields, initializes Mobile Ads and moves on to
 * MainActivity. The order is fixed by nested callbacks. The flags are read only inside the fetch
 * completion listener. MobileAds is initialized only after they are set. The interstitial preload
 * and the navigation wait for that initialization to complete.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity

class SplashActivity : AppCompatActivity() {

    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to be called before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_splash)

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The XML defaults give every key a value even when the fetch fails. The completion
        // listener below runs on failure as well as on success.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            loadDataRemoteConfig()
        }
    }

    private fun loadDataRemoteConfig() {
        AdsManager.IsShowBannerAds = mFirebaseRemoteConfig.getBoolean("is_show_banner_ads")
        AdsManager.IsShowInterAds = mFirebaseRemoteConfig.getBoolean("is_show_inter_ads")
        AdsManager.DistanceTimeTypeSameAds = mFirebaseRemoteConfig.getLong("distance_time_type_same_ads")

        MobileAds.initialize(this) {
            // The interstitial is preloaded with the application context, and only when the remote
            // flag allows interstitials.
            if (AdsManager.IsShowInterAds)
                AdsManager.loadAds(applicationContext)

            // A one-second pause, after which MainActivity replaces this screen. Calling finish
            // keeps the splash off the back stack.
            Handler().postDelayed({
                startActivity(Intent(applicationContext, MainActivity::class.java))
                overridePendingTransition(R.anim.left_in, R.anim.left_out)
                finish()
            }, 1000)
        }
    }
}
