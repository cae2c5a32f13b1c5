/*
 * Runs the launcher path end to end under Robolectric with native graphics, so the home screen can
 * be drawn into a real bitmap. The splash is built from the manifest's launch intent and the clock
 * is advanced until it hands off. The intent it started is then opened as MainActivity, whose
 * first-day state is read and printed.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the launcher intent from the manifest runs SplashActivity until it opens MainActivity.
 * It prints what the home screen shows and saves it as target/home.png (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherOpensHomeOnWorkoutPage() {
        // Zeroed first, so the 100 asserted below can only come from what the splash loads.
        AdsManager.DistanceTimeTypeSameAds = 0
        // The `!!` fails the test outright if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advancing the clock lets the splash's delayed work run, so it has started its next
        // screen before nextStarted is read.
        idleFor(1)

        val next = splash.nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(100L, AdsManager.DistanceTimeTypeSameAds) // from res/xml/remote_config_defaults.xml
        val main = open<MainActivity>(next)

        val day = main.text(R.id.txtDayCurrent)
        val percent = main.text(R.id.txtPercentComplete)
        // The adapter's count, not the visible children, gives all 30 plan days, because a
        // RecyclerView lays out only what fits on screen.
        val days = main.findViewById<RecyclerView>(R.id.rvAllDays).adapter!!.itemCount
        println("Home screen: Workout page, $day, $percent, $days days listed")
        assertEquals("Day 1", day)
        assertEquals("0%", percent)
        // 30 matches the thirty-day plan that RulesTest checks.
        assertEquals(30, days)

        val screen = main.window.decorView
        // The bitmap takes the decor view's laid-out size, so the image is the whole window, not
        // just the content area.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory. For PNG the quality argument of 100 is
        // ignored, because the format is lossless.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
