package com.pribemex.dailyyoga.weightloss.loseweight.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * BMI arithmetic in metric units: BMI = kg / m^2.
 */
object Formula {
    /**
     * At most two decimals and none for a whole number, so a saved weight of 70f comes back as
     * "70", which BMIFragment's digits-only check accepts.
     */
    fun format(value: Float): String = format(value.toDouble())

    fun format(value: Double): String =
        DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(value)

    fun convertCmtoMeter(cm: Int): Double = cm / 100.0

    fun getWeightFromBMIinKg(bmi: Double, meter: Double): Double = bmi * meter * meter

    fun bmicalculatorkg(kg: Double, meter: Double): Double = kg / (meter * meter)

    /**
     * The middle of the healthy range.
     */
    fun getIdealWeight(minWeight: Double, maxWeight: Double): Double = (minWeight + maxWeight) / 2

    /**
     * Negative when the weight is under the healthy maximum.
     */
    fun getOverWeight(kg: Double, maxWeight: Double): Double = kg - maxWeight

    fun round(value: Double, places: Int): Double =
        BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toDouble()
}
