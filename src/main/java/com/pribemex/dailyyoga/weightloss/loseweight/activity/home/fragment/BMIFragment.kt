/*
 * Shows a BMI calculator screen that reads weight and height from two text fields, stores them
 * through AppPref and displays the BMI, its category, a healthy and ideal weight and any excess
 * weight. When the view is created, initData restores the stored inputs and computes at once;
 * after that, the Calculate button either resets the outputs or recomputes, depending on
 * bmiValidation. getBmiCalculation maps the BMI onto a seek bar through setProgressbar, and the
 * bar only displays a value because its touches are consumed. A second button opens a dismissable
 * BMI chart dialog.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.utils.AppPref
import com.pribemex.dailyyoga.weightloss.loseweight.utils.Formula

import kotlinx.android.synthetic.main.fragment_bmi.*

class BMIFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bmi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        handleEvents()
    }

    // This calls getBmiCalculation without running bmiValidation, so the restored field texts must
    // parse as a Float weight and an Int height.
    private fun initData() {
        edtWeight.setText(
            Formula.format(
                AppPref.getWeightcalculation(
                    requireActivity()
                )
            )
        )
        edtHeight.setText(AppPref.getHeightcalculation(requireActivity()).toString())
        getBmiCalculation()
    }

    private fun handleEvents() {
        // When validation fails, the outputs are reset and the stored inputs stay unchanged,
        // because only getBmiCalculation writes them.
        btnCalculator.setOnClickListener {
            if (!bmiValidation()) {
                setTextViewDefault()
            } else {
                getBmiCalculation()
            }
        }
        btnShowBMITable.setOnClickListener {
            // Each click builds a new dialog, and its OK button dismisses only that instance.
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_bmi_chart_table)
            dialog.setCancelable(true)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

            // find the button
            val btnOk = dialog.findViewById<Button>(R.id.btnOk)

            // set the listener
            btnOk.setOnClickListener {
                dialog.dismiss()
            }
        }
        // Returning true consumes every touch, so the user cannot drag the indicator; only code
        // sets its progress.
        seekBarIndicator.setOnTouchListener { v, event -> true }
    }

    private fun setTextViewDefault() {
        txtResultOverWeight.text = "-"
        txtResultHealthyWeight.text = "-"
        txtResultIdealWeight.text = "-"

        txtBMICAL.text = "0"
        seekBarIndicator.progress = 0
        txtBMIValue.text = ""
    }

    // isDigitsOnly rejects a decimal point or sign, so a weight such as 70.5 fails here even
    // though getBmiCalculation parses weight as a Float.
    private fun bmiValidation(): Boolean {
        if (edtWeight.text.toString().length == 0) {
            return false
        }
        if (edtHeight.text.toString().length == 0) {
            return false
        }
        if (!TextUtils.isDigitsOnly(edtWeight.text.toString())) {
            return false
        }
        if (!TextUtils.isDigitsOnly(edtHeight.text.toString())) {
            return false
        }
        // The calculation parses the height as Int, so a digit string too long for Int fails
        // validation here, whatever the weight.
        if (edtHeight.text.toString().toIntOrNull() == null) {
            return false
        }
        return true
    }

    // Expects both fields to parse; bminormal and bminormalmax are computed for BMI 18.5 and 24.9
    // at the entered height and become the healthy range shown at the end.
    private fun getBmiCalculation() {
        val weight = edtWeight.text.toString().toFloat()
        val height = edtHeight.text.toString().toInt()
        val bminormal = Formula.getWeightFromBMIinKg(
            18.5,
            Formula.convertCmtoMeter(
                height
            )
        )
        val bminormalmax =
            Formula.getWeightFromBMIinKg(
                24.9,
                Formula.convertCmtoMeter(
                    height
                )
            )
        val bmi = Formula.bmicalculatorkg(
            weight.toDouble(),
            Formula.convertCmtoMeter(
                height
            )
        )
        // Saving here lets the next initData restore the last inputs that were calculated.
        AppPref.setWeightcalculation(requireActivity(), weight)
        AppPref.setHeightcalculation(requireActivity(), height)

        val idealweight = Formula.getIdealWeight(
            bminormal,
            bminormalmax
        )
        val overWeight: Double =
            Formula.getOverWeight(weight.toDouble(), bminormalmax)
        // A negative result means the weight is below the top of the healthy range, so it shows as
        // 0 kg.
        if (overWeight < 0) {
            txtResultOverWeight.text = "0 kg"
        } else {
            txtResultOverWeight.text =
                Formula.format(overWeight) + "kg"
        }

        // Each category takes a 20-point band of the bar: normal 20 to 40, overweight 40 to 60 and
        // obese 60 to 80. Morbidly obese is fixed at 90, and an underweight BMI leaves the bar at
        // 0.
        var progressvalue = 0
        if (bmi >= 18.5 && bmi < 25.0) {
            progressvalue = setProgressbar(18.5, 25.0, bmi, 20)
            txtBMIValue.text = getString(R.string.normal)
            txtBMIValue.setTextColor(Color.parseColor("#ff6000"))
        } else if (bmi >= 25.00 && bmi < 30.00) {
            progressvalue = setProgressbar(
                25.00,
                30.00,
                bmi,
                40
            )
            txtBMIValue.text =
                getString(R.string.over_weight)
            txtBMIValue.setTextColor(Color.parseColor("#ffde00"))
        } else if (bmi >= 30.00 && bmi < 40.00) {
            progressvalue = setProgressbar(
                30.00,
                40.00,
                bmi,
                60
            )
            txtBMIValue.text = getString(R.string.obese)
            txtBMIValue.setTextColor(Color.parseColor("#258c42"))
        } else if (bmi >= 40) {
            progressvalue = 90
            txtBMIValue.text =
                getString(R.string.morbidly_obese)
            txtBMIValue.setTextColor(Color.parseColor("#1cb7ff"))
        } else {
            txtBMIValue.text =
                getString(R.string.under_weight)
            txtBMIValue.setTextColor(Color.parseColor("#ff0078"))
        }
        seekBarIndicator.progress = progressvalue
        txtBMICAL.text = Formula.format(bmi)
        txtResultIdealWeight.text =
            Formula.format(idealweight) + "kg"
        val healthy: String =
            Formula.round(
                bminormal,
                1
            ).toString() + " - " + Formula.round(
                bminormalmax,
                1
            ) + "kg"
        txtResultHealthyWeight.text = healthy
    }

    // Maps the BMI linearly from the old range onto a 20-point band that starts at minValue. For
    // example, bmi 22 in 18.5 to 25 with minValue 20 gives 20 + 3.5 / 6.5 * 20 = 30.77, which
    // becomes 30.
    private fun setProgressbar(
        oldA: Double,
        oldB: Double,
        bmi: Double,
        minValue: Int
    ): Int {
        val newA = minValue.toDouble()
        val b = 20.0 // percent
        // new max =100
        val mapNew: Double = newA + (bmi - oldA) / (oldB - oldA) * 100 * b / 100
        // toInt truncates toward zero, so a BMI just below oldB lands one point short of the next
        // band's start.
        return mapNew.toInt()
    }
}
