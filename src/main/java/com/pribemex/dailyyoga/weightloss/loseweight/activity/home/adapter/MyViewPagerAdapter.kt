/*
 * Gives ViewPager2 the four home pages, creating a new fragment whenever FragmentStateAdapter asks
 * for a position. Positions 0 to 3 map to the workout, BMI, diet tips and setting pages, and any
 * other position gets a workout page.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment.BMIFragment
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment.DietTipsFragment
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment.SettingFragment
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.fragment.WorkoutFragment

class MyViewPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WorkoutFragment()
            1 -> BMIFragment()
            2 -> DietTipsFragment()
            3 -> SettingFragment()
            else -> WorkoutFragment()
        }
    }

    override fun getItemCount(): Int {
        // Valid positions are therefore 0 to 3.
        return 4
    }
}
