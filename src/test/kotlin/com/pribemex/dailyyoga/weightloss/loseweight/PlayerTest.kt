package com.pribemex.dailyyoga.weightloss.loseweight

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.pribemex.dailyyoga.weightloss.loseweight.activity.MyApplication
import com.pribemex.dailyyoga.weightloss.loseweight.activity.ads.LoadingActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday.AllExerciseOfDayActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.exercisedetail.ExerciseDetailActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.finish.FinishExerciseActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.rest.RestActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.startexercise.StartExerciseActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Constants
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Runs the workout player, the back confirmation, the finish screen, restored screens and the
 * rest-day screen. The clock is advanced with idleFor in whole seconds, which lets the countdown,
 * speech and elapsed-time values be asserted exactly. The full-day test walks prepare, start,
 * complete and next for ten exercises. It then feeds the requested LoadingActivity's result back,
 * so the player hands over to FinishExerciseActivity. Other tests open single screens with their
 * day extras and check what they show and where back or finish leads.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Used to tell the prepare layout from the exercise layout, only one of which is shown at a
     * time.
     */
    private fun StartExerciseActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun countdownSpeaksPausesAndRunsTheDayToTheFinishScreen() {
        resetAds()
        openHome()
        // The player speaks through the application's shared TextToSpeech, so the test waits until
        // that instance is the one the shadow recorded. Otherwise spokenTextList would read
        // another instance.
        waitFor { MyApplication.textToSpeech != null && MyApplication.textToSpeech === ShadowTextToSpeech.getLastTextToSpeechInstance() }
        val player = open<StartExerciseActivity>(Intent(app, StartExerciseActivity::class.java).putExtra(Constants.DAY, 1))
        val countdown = player.findViewById<ProgressBar>(R.id.subProgress)
        assertTrue(player.visible(R.id.layoutPrepare))
        assertEquals("Namaskara", player.text(R.id.txtTitle))
        assertEquals(14, countdown.progress) // a first tick just under 15 s

        idleFor(5)
        // Five seconds later: 14 − 5 = 9.
        assertEquals(9, countdown.progress)
        player.click(R.id.btnPausePlay)
        assertEquals(app.getString(R.string.play), player.text(R.id.btnPausePlay))
        idleFor(5)
        // Still 9 after five more seconds, so the pause stopped the countdown.
        assertEquals(9, countdown.progress)
        player.findViewById<View>(R.id.btnPausePlay).performClick()
        assertEquals(app.getString(R.string.pause), player.text(R.id.btnPausePlay))
        SystemClock.sleep(1) // the timer's first tick comes a moment after play, as on a device
        idleFor(10)
        // The countdown speaks the last three seconds, then the start phrase.
        assertEquals(listOf("three", "two", "one", "lets start"), shadowOf(MyApplication.textToSpeech).spokenTextList)
        assertTrue(player.visible(R.id.layoutStart))
        // The title turns from the exercise name into position over total.
        assertEquals("1/10", player.text(R.id.txtTitle))
        assertEquals("Namaskara", player.text(R.id.txtExerciseNameStart))
        assertEquals(app.resources.getStringArray(R.array.content_exs)[33], player.text(R.id.txtExerciseContentStart))
        // Namaskara is timed, so its total is shown in seconds.
        assertEquals("16s", player.text(R.id.txtTotalTimeStart))

        // Completing an exercise returns to the prepare layout, and the next one waits for Start.
        player.click(R.id.btnCompleteExercise)
        assertTrue(player.visible(R.id.layoutPrepare))
        player.click(R.id.btnStartExercise)
        assertEquals("2/10", player.text(R.id.txtTitle))
        // Day one's second exercise is counted, so its total reads as a count plus the "times"
        // string.
        assertEquals("10 " + app.getString(R.string.times), player.text(R.id.txtTotalTimeStart))
        // Eight more rounds go from exercise 2 to exercise 10.
        repeat(8) {
            player.click(R.id.btnCompleteExercise)
            player.click(R.id.btnStartExercise)
        }
        assertEquals("10/10", player.text(R.id.txtTitle))
        // Completing the last exercise requests the loading screen, not the finish screen
        // directly.
        player.click(R.id.btnCompleteExercise)

        val request = shadowOf(player).nextStartedActivityForResult
        assertEquals(LoadingActivity::class.java.name, request.intent.component!!.className)
        // Takes the loading intent off the started list, so the next read is the finish screen.
        player.nextStarted()
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, request.intent).setup().get()
        // The test returns whatever result the loading screen set. Either way the finish screen
        // comes next.
        shadowOf(player).receiveResult(request.intent, shadowOf(loading).resultCode, null)
        idle()
        val finish = player.nextStarted()!!
        assertEquals(FinishExerciseActivity::class.java.name, finish.component!!.className)
        // About 20 seconds of clock passed: 5 running, 5 paused and 10 running. The delta of 1
        // covers the 1 ms sleep and tick rounding.
        assertEquals(20.0, finish.getIntExtra(Constants.TOTAL_TIME, 0).toDouble(), 1.0)
        assertEquals(1, finish.getIntExtra(Constants.DAY, 0))
        // The player closes itself once the finish screen is started.
        assertTrue(player.isFinishing)
    }

    @Test
    fun backAsksBeforeLeavingThePlayer() {
        openHome()
        val player = open<StartExerciseActivity>(Intent(app, StartExerciseActivity::class.java).putExtra(Constants.DAY, 2))
        // The on-screen back button and the system back both open the same quit dialog.
        player.click(R.id.btnBack)
        assertEquals(app.getString(R.string.quit_exercise), dialogText(R.id.txtMessage))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        // Cancel only dismisses the dialog. The player stays open.
        assertFalse(player.isFinishing)
        player.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun finishScreenMarksTheDayListsItAndShares() {
        openHome()
        // Routes media-store calls under the "media" authority to MediaStoreProvider, so the share
        // image can be written and read back.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val intent = Intent(app, FinishExerciseActivity::class.java).putExtra(Constants.DAY, 2).putExtra(Constants.TOTAL_TIME, 150)
        val finish = open<FinishExerciseActivity>(intent)
        // Opening the finish screen for day 2 records it as the highest completed day.
        assertEquals(2, Utils.getMaxDayComplete(app))
        assertEquals("10", finish.text(R.id.txtTotalExercises))
        // 150 s is 2.5 minutes and is shown as "2 mins", so partial minutes are dropped.
        assertEquals("2 mins", finish.text(R.id.txtTotaltime))
        val rows = finish.findViewById<RecyclerView>(R.id.rvFinishExercise)
        assertEquals(10, rows.adapter!!.itemCount)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Makara Adho Mukha Svanasana", first.text(R.id.txtExerciseName))
        assertEquals("25s", first.text(R.id.txtTime))

        finish.click(R.id.btnShare)
        val chooser = finish.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        val image = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The shared image's URI reads back non-empty bytes from the provider's cache file, so the
        // PNG was actually written.
        assertTrue(app.contentResolver.openInputStream(image)!!.use { it.readBytes() }.isNotEmpty())

        // Back from the finish screen goes to the home screen and closes the finish screen.
        finish.onBackPressed()
        assertEquals(MainActivity::class.java.name, finish.nextStarted()!!.component!!.className)
        assertTrue(finish.isFinishing)
    }

    @Test
    fun screensRestoredWithoutTheHomeScreenStillNameTheExercises() {
        // A process restarted on a later screen has not run MainActivity, which loads the names.
        MainActivity.NameExercises = null
        MainActivity.ContentExercise = null
        // No TOTAL_TIME extra is given here. Only the exercise names are checked.
        val finish = open<FinishExerciseActivity>(Intent(app, FinishExerciseActivity::class.java).putExtra(Constants.DAY, 2))
        val row = finish.findViewById<RecyclerView>(R.id.rvFinishExercise).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Makara Adho Mukha Svanasana", row.text(R.id.txtExerciseName))
        val day = open<AllExerciseOfDayActivity>(Intent(app, AllExerciseOfDayActivity::class.java).putExtra("day", 1))
        val first = day.findViewById<RecyclerView>(R.id.rvAllExercise).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Namaskara", first.text(R.id.txtNameExercise))
        val detail = open<ExerciseDetailActivity>(Intent(app, ExerciseDetailActivity::class.java).putExtra(Constants.KEY_EXERCISE, 34))
        assertEquals("Namaskara", detail.text(R.id.txtExerciseName))
        assertEquals(app.resources.getStringArray(R.array.content_exs)[33], detail.text(R.id.txtExerciseContent))
        val player = open<StartExerciseActivity>(Intent(app, StartExerciseActivity::class.java).putExtra(Constants.DAY, 1))
        assertEquals("Namaskara", player.text(R.id.txtTitle))
    }

    @Test
    fun restDayFinishMarksItAndGoesHome() {
        // Day 5 is one of the plan's rest days.
        val rest = open<RestActivity>(Intent(app, RestActivity::class.java).putExtra(Constants.DAY, 5))
        assertEquals(app.getString(R.string.day_rest), rest.text(R.id.txtTitle))
        rest.click(R.id.btnFinishRest)
        // Finishing a rest day records it like a workout day.
        assertEquals(5, Utils.getMaxDayComplete(app))
        assertEquals(MainActivity::class.java.name, rest.nextStarted()!!.component!!.className)
        assertTrue(rest.isFinishing)
    }
}
