/*
 * Tests the day-one exercise list and the detail screen against the interstitial and banner rules
 * in AdsManager. Each test resets ads, opens home, then opens AllExerciseOfDayActivity.
 * runLoadingScreen acts in the system's place: it builds the LoadingActivity that a tap requested
 * and returns that activity's result, which the day screen turns into its next activity. Changing
 * AdsManager flags and MobileAds.noFill, and idling between loadAds calls, decides whether an ad
 * is ready, still loading or failed when the tap comes.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.AdsManager
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.LoadingActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday.AllExerciseOfDayActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.exercisedetail.ExerciseDetailActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.startexercise.StartExerciseActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExerciseDayTest {
    private lateinit var day: AllExerciseOfDayActivity

    @Before
    fun openDayOne() {
        resetAds()
        openHome()
        // The day number travels under the literal key "day", not a Constants entry.
        day = open(Intent(app, AllExerciseOfDayActivity::class.java).putExtra("day", 1))
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the `!!`
     * fails on an off-screen row.
     */
    private fun row(position: Int): View =
        day.findViewById<RecyclerView>(R.id.rvAllExercise).findViewHolderForAdapterPosition(position)!!.itemView

    /** Starts the LoadingActivity that showAds asked for and hands its result back to the day screen. */
    private fun runLoadingScreen(ready: Boolean, waitForLoad: Boolean = false): LoadingActivity {
        val request = shadowOf(day).nextStartedActivityForResult
        // The for-result request and the started-activity record must hold the same intent.
        assertEquals(request.intent, day.nextStarted())
        assertEquals(Constants.CODE_LOADING_ADS, request.requestCode)
        // The default is the opposite of the expected value, so an intent missing the extra fails
        // either way.
        assertEquals(ready, request.intent.getBooleanExtra(Constants.IS_READY_ADS, !ready))
        // With the ready extra, LoadingActivity finishes in onCreate with RESULT_OK. Without it,
        // it registers as AdsManager's listener and waits.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, request.intent).setup().get()
        if (waitForLoad) {
            assertFalse(loading.isFinishing)
            // One idle second lets the pending load finish, and its callback closes the loading
            // screen.
            idleFor(1)
        }
        assertTrue(loading.isFinishing)
        // The request intent carries CODE_LOADING_ADS, so the day screen's result handler sees the
        // code that showAds asked for.
        shadowOf(day).receiveResult(request.intent, shadowOf(loading).resultCode, null)
        // Idling lets the day screen act on the result and start the screen behind the ad.
        idle()
        return loading
    }

    @Test
    fun rowsShowExercisesAndOpenThroughTheInterstitial() {
        assertEquals("Day 1", day.text(R.id.txtTitle))
        // Ten rows, the size of every non-rest day in RulesTest.
        assertEquals(10, day.findViewById<RecyclerView>(R.id.rvAllExercise).adapter!!.itemCount)
        assertEquals("Namaskara", row(0).text(R.id.txtNameExercise))
        // A timed exercise shows seconds ("16s"), and a counted one shows repetitions ("10x").
        assertEquals("16s", row(0).text(R.id.txtTimeExercise))
        assertEquals("Trikonasana", row(1).text(R.id.txtNameExercise))
        assertEquals("10x", row(1).text(R.id.txtTimeExercise))
        // The exercise image arrives asynchronously, so the test waits for it before clicking.
        waitFor { row(0).findViewById<ImageView>(R.id.imgExercise).drawable != null }

        row(0).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(runLoadingScreen(ready = true)).resultCode)
        val detail = day.nextStarted()!!
        assertEquals(ExerciseDetailActivity::class.java.name, detail.component!!.className)
        // Exercise ids start at 1. Namaskara is id 34, and its text is at index 33 of content_exs.
        assertEquals(34, detail.getIntExtra(Constants.KEY_EXERCISE, 0))

        // The ad just shown starts the cooldown: Start goes straight to the player.
        AdsManager.DistanceTimeTypeSameAds = 100
        idleFor(1)
        day.click(R.id.btnStartWorkout)
        val player = day.nextStarted()!!
        assertEquals(StartExerciseActivity::class.java.name, player.component!!.className)
        assertEquals(1, player.getIntExtra(Constants.DAY, 0))
        // No LoadingActivity was started, so the cooldown really skipped the ad.
        assertNull(day.nextStarted())
    }

    @Test
    fun adsOffOrAFailedLoadGoStraightOn() {
        // With interstitials off, Start opens the player without a loading screen.
        AdsManager.IsShowInterAds = false
        day.click(R.id.btnStartWorkout)
        assertEquals(StartExerciseActivity::class.java.name, day.nextStarted()!!.component!!.className)

        AdsManager.IsShowInterAds = true
        // While noFill is set, loads fail, so after this idle no ad is ready and Start again goes
        // straight on.
        MobileAds.noFill = true
        AdsManager.loadAds(app)
        idleFor(1)
        day.click(R.id.btnStartWorkout)
        assertEquals(StartExerciseActivity::class.java.name, day.nextStarted()!!.component!!.className)

        // That tap began a new load, which serves the next tap.
        MobileAds.noFill = false
        // The load begun by the previous tap now completes with a fill, so this tap gets a ready
        // ad.
        idleFor(1)
        day.click(R.id.btnStartWorkout)
        runLoadingScreen(ready = true)
        assertEquals(StartExerciseActivity::class.java.name, day.nextStarted()!!.component!!.className)
    }

    @Test
    fun loadingScreenWaitsForTheLoadThenShowsOrGoesOn() {
        // A failed load first leaves no ad ready. The load started next is still pending when the
        // tap comes, so the loading screen opens with the ready extra false.
        MobileAds.noFill = true
        AdsManager.loadAds(app)
        idleFor(1)
        MobileAds.noFill = false
        AdsManager.loadAds(app)
        day.click(R.id.btnStartWorkout)
        // The pending load succeeds during the wait, so the loading screen returns RESULT_OK and
        // the ad is shown before the player.
        assertEquals(Activity.RESULT_OK, shadowOf(runLoadingScreen(ready = false, waitForLoad = true)).resultCode)
        assertEquals(StartExerciseActivity::class.java.name, day.nextStarted()!!.component!!.className)

        MobileAds.noFill = true
        AdsManager.loadAds(app)
        idleFor(1)
        AdsManager.loadAds(app)
        day.click(R.id.btnStartWorkout)
        // Here the pending load fails, so the screen returns RESULT_CANCELED, and the player still
        // opens after it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(runLoadingScreen(ready = false, waitForLoad = true)).resultCode)
        assertEquals(StartExerciseActivity::class.java.name, day.nextStarted()!!.component!!.className)
    }

    @Test
    fun detailShowsTheExerciseAndItsBanner() {
        val content = app.resources.getStringArray(R.array.content_exs)
        val intent = Intent(app, ExerciseDetailActivity::class.java).putExtra(Constants.KEY_EXERCISE, 34)
        val detail = open<ExerciseDetailActivity>(intent)
        assertEquals(app.getString(R.string.exercise_information), detail.text(R.id.txtTitle))
        assertEquals("Namaskara", detail.text(R.id.txtExerciseName))
        // Id 34 maps to index 33, as on the day list.
        assertEquals(content[33], detail.text(R.id.txtExerciseContent))
        waitFor { detail.findViewById<ImageView>(R.id.imgExerciseDetail).drawable != null }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.adView).visibility)

        MobileAds.noFill = true
        // A failed banner load hides the ad view.
        assertEquals(View.GONE, open<ExerciseDetailActivity>(intent).findViewById<View>(R.id.adView).visibility)
        // noFill is cleared first, so this case shows that the banner flag alone also hides it.
        MobileAds.noFill = false
        AdsManager.IsShowBannerAds = false
        assertEquals(View.GONE, open<ExerciseDetailActivity>(intent).findViewById<View>(R.id.adView).visibility)
    }
}
