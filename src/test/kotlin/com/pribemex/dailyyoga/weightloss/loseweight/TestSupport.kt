package com.pribemex.dailyyoga.weightloss.loseweight

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

val app: Application get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper's clock run on, past an interstitial's load time among others. */
fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

inline fun <reified T : Activity> open(intent: Intent = Intent(app, T::class.java)): T =
    Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

/** The home screen, as the splash opens it; it also loads the exercise names for later screens. */
fun openHome(): MainActivity = open()

fun MainActivity.showPage(item: Int) {
    findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
    idleFor(1)
}

/** A time of today, the date that java.util.Calendar (not Robolectric's clock) gives the app. */
fun todayAt(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** A text in the dialog shown last. */
fun dialogText(id: Int): String = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

/** AdsManager is a process-wide object: start each test with an interstitial loaded and no cooldown. */
fun resetAds() {
    MobileAds.noFill = false
    AdsManager.IsShowInterAds = true
    AdsManager.IsShowBannerAds = true
    // No cooldown, whatever the last show time: Robolectric's clock starts over in each test.
    AdsManager.DistanceTimeTypeSameAds = Long.MIN_VALUE
    AdsManager.loadAds(app)
    idleFor(1)
}

/** Polls the main looper until the condition holds (Glide decodes on its own threads). */
fun waitFor(condition: () -> Boolean) {
    repeat(200) {
        idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
