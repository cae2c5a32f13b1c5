/*
 * Checks that the home workout page follows the saved progress: each test stores a number of
 * completed days through Utils, opens MainActivity and reads the header, the day list and the
 * screens or dialogs that taps lead to. The tests start Activities through Robolectric and read
 * the next started Intent. Progress written by one step is read again by later openHome calls and
 * by Utils.getMaxDayComplete.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.pribemex.dailyyoga.weightloss.loseweight.activity.allexerciseday.AllExerciseOfDayActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.activity.rest.RestActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WorkoutPageTest {
    /**
     * Day numbers start at 1 and adapter positions at 0. The holder must already be laid out, or
     * findViewHolderForAdapterPosition gives null and the !! throws.
     */
    private fun MainActivity.tapDay(day: Int) {
        findViewById<RecyclerView>(R.id.rvAllDays).findViewHolderForAdapterPosition(day - 1)!!.itemView.performClick()
        idle()
    }

    @Test
    fun headerListAndTapsFollowSavedProgress() {
        // The expected percentages fit completed days over 30, cut to a whole number: 3 gives 10,
        // and 7 gives 23.3, shown as 23.
        Utils.setDayComplete(app, 3)
        val home = openHome()
        assertEquals("Day 4", home.text(R.id.txtDayCurrent))
        assertEquals("10%", home.text(R.id.txtPercentComplete))
        assertEquals(10, home.findViewById<ProgressBar>(R.id.pbDayProgress).progress)
        val days = home.findViewById<RecyclerView>(R.id.rvAllDays)
        // Positions 2 and 3 are days 3 and 4: the last completed day is ticked and the current day
        // is not.
        assertEquals(View.VISIBLE, days.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgComplete).visibility)
        assertEquals(View.INVISIBLE, days.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.imgComplete).visibility)

        home.tapDay(2)
        val opened = home.nextStarted()!!
        assertEquals(AllExerciseOfDayActivity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra("day", 0))

        // Day 5 lies past the current day 4, so nothing starts and a dialog explains why.
        home.tapDay(5)
        assertNull(home.nextStarted())
        assertEquals(app.getString(R.string.dialogPrevDayFinish), dialogText(R.id.txtContent))

        home.click(R.id.btnStartExercise)
        assertEquals(4, home.nextStarted()!!.getIntExtra("day", 0))
    }

    @Test
    fun restDayOpensRestScreenAndFinishedPlanShowsDialog() {
        Utils.setDayComplete(app, 4)
        val home = openHome()
        // With four days done, day 5 is the current day, and both the list tap and the start
        // button lead to the rest screen.
        home.tapDay(5)
        assertEquals(RestActivity::class.java.name, home.nextStarted()!!.component!!.className)
        home.click(R.id.btnStartExercise)
        val start = home.nextStarted()!!
        assertEquals(RestActivity::class.java.name, start.component!!.className)
        assertEquals(5, start.getIntExtra("day", 0))

        // All 30 days done turns the header into the completed text and makes the start button
        // show a dialog.
        Utils.setDayComplete(app, 30)
        val done = openHome()
        assertEquals(app.getString(R.string.completed), done.text(R.id.txtDayCurrent))
        assertEquals("100%", done.text(R.id.txtPercentComplete))
        done.click(R.id.btnStartExercise)
        assertNull(done.nextStarted())
        assertEquals(app.getString(R.string.toast_day_completed), dialogText(R.id.txtContent))
    }

    @Test
    fun resetAsksFirstThenClearsProgress() {
        Utils.setDayComplete(app, 7)
        val home = openHome()
        assertEquals("23%", home.text(R.id.txtPercentComplete))
        home.click(R.id.btnResetDay)
        // The dialog is kept so that isShowing is checked on the same dialog after Cancel.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.reset_exercise), dialogText(R.id.txtMessage))
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(7, Utils.getMaxDayComplete(app))

        home.click(R.id.btnResetDay)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        // A tap on a dialog view does not go through click(), so the looper is run here by hand.
        idle()
        assertEquals(0, Utils.getMaxDayComplete(app))
        assertEquals("Day 1", home.text(R.id.txtDayCurrent))
        assertEquals("0%", home.text(R.id.txtPercentComplete))
        val first = home.findViewById<RecyclerView>(R.id.rvAllDays).findViewHolderForAdapterPosition(0)!!
        assertEquals(View.INVISIBLE, first.itemView.findViewById<View>(R.id.imgComplete).visibility)
    }
}
