/*
 * Checks the BMI page of MainActivity: the saved inputs it opens with, the five result views, the
 * category colour and indicator, and the rule that only digit-only input is calculated and saved.
 * Each test opens home on that page, and calculate types weight and height and presses the
 * calculate button. All worked values trace through Formula, for example 80 kg at 175 cm giving 80
 * / 1.75² = 26.12.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.MainActivity
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BmiTest {
    /**
     * Reassigned within a test when home is reopened, to check what was saved.
     */
    private lateinit var home: MainActivity

    @Before
    fun openBmiPage() {
        home = openHome()
        home.showPage(R.id.btnBMI)
    }

    private fun calculate(weight: String, height: String) {
        home.findViewById<EditText>(R.id.edtWeight).setText(weight)
        home.findViewById<EditText>(R.id.edtHeight).setText(height)
        home.click(R.id.btnCalculator)
    }

    /**
     * Order is BMI, category, healthy range, ideal weight and overweight, matching the lists
     * asserted below.
     */
    private fun results() = listOf(R.id.txtBMICAL, R.id.txtBMIValue, R.id.txtResultHealthyWeight,
        R.id.txtResultIdealWeight, R.id.txtResultOverWeight).map { home.text(it) }

    /**
     * Category text, its text colour and the indicator's progress, compared as one Triple.
     */
    private fun category() = home.findViewById<TextView>(R.id.txtBMIValue).let { Triple(it.text.toString(), it.currentTextColor, home.findViewById<SeekBar>(R.id.seekBarIndicator).progress) }

    @Test
    fun opensWithSavedInputsThenCalculatesAndSaves() {
        assertEquals("70", home.text(R.id.edtWeight))
        assertEquals("165", home.text(R.id.edtHeight))
        // 70 / 1.65² = 70 / 2.7225 = 25.712, shown as "25.71".
        assertEquals("25.71", home.text(R.id.txtBMICAL))

        calculate("80", "175")
        // 1.75² = 3.0625. The range is 18.5 × 3.0625 = 56.65625 → 56.7 and 24.9 × 3.0625 =
        // 76.25625 → 76.3. Ideal is the middle of the unrounded bounds, 66.45625 → "66.46".
        // Overweight is 80 − 76.25625 = 3.74375 → "3.74".
        assertEquals(listOf("26.12", "Over weight", "56.7 - 76.3kg", "66.46kg", "3.74kg"), results())
        assertEquals(Triple("Over weight", Color.parseColor("#ffde00"), 44), category())
        // Weight is kept as a Float and height as an Int, so only valid input reaches these saved
        // values.
        assertEquals(80f, AppPref.getWeightcalculation(app))
        assertEquals(175, AppPref.getHeightcalculation(app))

        home = openHome()
        home.showPage(R.id.btnBMI)
        // Formula.format drops the decimals of 80f, so the reloaded text is "80" and passes the
        // digit-only check again.
        assertEquals("80", home.text(R.id.edtWeight))
        assertEquals("175", home.text(R.id.edtHeight))
    }

    @Test
    fun emptyOrNonDigitInputResetsTheResults() {
        calculate("70.5", "165")
        // "70.5" contains a point, so it is rejected. Each result goes back to its empty form and
        // the saved 70 stays unchanged.
        assertEquals(listOf("0", "", "-", "-", "-"), results())
        assertEquals(0, home.findViewById<SeekBar>(R.id.seekBarIndicator).progress)
        assertEquals(70f, AppPref.getWeightcalculation(app))
        // A valid calculation first fills the results, so the reset after an empty height is
        // visible.
        calculate("80", "175")
        calculate("80", "")
        assertEquals(listOf("0", "", "-", "-", "-"), results())
        // A height of digits too long for Int is rejected too, whatever the weight.
        for (weight in listOf("80", "0")) {
            calculate("80", "175")
            // 12345678901 is above Int's maximum of 2147483647. The weight loop covers both a
            // normal weight and zero.
            calculate(weight, "12345678901")
            assertEquals(listOf("0", "", "-", "-", "-"), results())
        }
    }

    @Test
    fun categoriesChangeAtTheirEdges() {
        // At 200 cm the BMI is the weight over four.
        val expected = mapOf(
            "73" to Triple(R.string.under_weight, "#ff0078", 0),
            "74" to Triple(R.string.normal, "#ff6000", 20),
            "99" to Triple(R.string.normal, "#ff6000", 39),
            "100" to Triple(R.string.over_weight, "#ffde00", 40),
            "120" to Triple(R.string.obese, "#258c42", 60),
            "159" to Triple(R.string.obese, "#258c42", 79),
            "160" to Triple(R.string.morbidly_obese, "#1cb7ff", 90)
        )
        // At 200 cm the bands change at BMI 18.5, 25, 30 and 40. The indicator jumps at each band
        // and climbs inside it, for example 20 at 18.5 up to 39 at 24.75.
        for ((weight, want) in expected) {
            calculate(weight, "200")
            assertEquals(weight, Triple(app.getString(want.first), Color.parseColor(want.second), want.third), category())
        }
        calculate("74", "200")
        // 74 kg at 200 cm is below the healthy maximum of 24.9 × 4 = 99.6 kg, so the overweight
        // line shows "0 kg" instead of a negative number.
        assertEquals("0 kg", home.text(R.id.txtResultOverWeight))
    }

    @Test
    fun bmiTableDialogOpensAndOkClosesIt() {
        // The table is a dialog, found through Robolectric's latest-dialog record, and its OK
        // button dismisses it.
        home.click(R.id.btnShowBMITable)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(dialog.isShowing)
    }
}
