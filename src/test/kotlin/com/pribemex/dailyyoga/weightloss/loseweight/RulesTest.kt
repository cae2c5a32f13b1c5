/*
 * Checks rules that hold without any screen. The plan has thirty days, six of them rest days with
 * no exercises. Completed-day progress keeps only the highest day until it is reset. The Formula
 * functions give the BMI arithmetic and rounding that BmiTest relies on. Exercise ids run from 1
 * to 87 and match the 87 entries in name_exs and content_exs.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import com.pribemex.dailyyoga.weightloss.loseweight.utils.AllDayExercise
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Formula
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun planHasThirtyDaysWithEmptyRestDays() {
        // 31 is tested too, and it is not a rest day.
        assertEquals(listOf(5, 10, 15, 20, 24, 28), (1..31).filter { AllDayExercise.isDayRest(it) })
        for (day in 1..30) {
            val plan = AllDayExercise.hard[day.toString()]!!
            // Rest days have no exercises, and every other day has ten.
            assertEquals("day $day", if (AllDayExercise.isDayRest(day)) 0 else 10, plan.exercises!!.size)
            // Each exercise has a matching time at the same index.
            assertEquals("day $day", plan.exercises!!.size, plan.times!!.size)
            // Ids are 1-based, so 87 is the last valid one.
            assertTrue("day $day", plan.exercises!!.all { it in 1..87 })
        }
        assertNull(AllDayExercise.hard["31"])
        // Id 87, the last, maps to its own drawable.
        assertEquals(R.drawable.yoga_shavasana_a, AllDayExercise.getSingleDrawableGIF(87))
        assertEquals(87, app.resources.getStringArray(R.array.name_exs).size)
        assertEquals(87, app.resources.getStringArray(R.array.content_exs).size)
    }

    @Test
    fun dayProgressKeepsTheHighestDayUntilReset() {
        Utils.setDayComplete(app, 5)
        // A lower day does not overwrite the stored maximum: after 5 then 3, the maximum is still
        // 5.
        Utils.setDayComplete(app, 3)
        assertEquals(5, Utils.getMaxDayComplete(app))
        assertTrue(Utils.isDayComplete(app, 5))
        // Days up to the maximum count as complete, and later ones do not.
        assertFalse(Utils.isDayComplete(app, 6))
        Utils.resetDayComplete(app)
        assertEquals(0, Utils.getMaxDayComplete(app))
    }

    @Test
    fun formulaRules() {
        assertEquals("70", Formula.format(70f))
        // 80 / 3.0625 = 26.1224, cut to two decimals.
        assertEquals("26.12", Formula.format(80 / (1.75 * 1.75)))
        assertEquals(1.75, Formula.convertCmtoMeter(175), 0.0)
        assertEquals(26.1224, Formula.bmicalculatorkg(80.0, 1.75), 0.0001)
        // 24.9 × 1.75² = 24.9 × 3.0625 = 76.25625.
        assertEquals(76.25625, Formula.getWeightFromBMIinKg(24.9, 1.75), 1e-9)
        assertEquals(66.5, Formula.getIdealWeight(56.7, 76.3), 1e-9)
        // 70 kg is below a 76.3 kg maximum, so the result is negative.
        assertTrue(Formula.getOverWeight(70.0, 76.3) < 0)
        // 56.65625 rounds up to 56.7 at one place.
        assertEquals(56.7, Formula.round(56.65625, 1), 0.0)
        // 2.25 is exact in binary, so HALF_UP gives 2.3. BigDecimal(double) uses the exact binary
        // value, so a decimal such as 2.15 is stored just below 2.15 and rounds to 2.1.
        assertEquals(2.3, Formula.round(2.25, 1), 0.0)
    }
}
