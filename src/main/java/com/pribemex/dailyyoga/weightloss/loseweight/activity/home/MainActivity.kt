/*
 * Hosts the home screen: a ViewPager2 whose pages change only through the bottom navigation. A
 * page callback checks the matching navigation item, so the pager and the menu stay in step. On
 * creation it also loads the exercise name and content arrays into companion fields once per
 * process, and other screens read them from there.
 */
package com.pribemex.dailyyoga.weightloss.loseweight.activity.home

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.pribemex.dailyyoga.weightloss.loseweight.R
import com.pribemex.dailyyoga.weightloss.loseweight.activity.home.adapter.MyViewPagerAdapter

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initData()
        handleEvents()
    }

    private fun initData() {
        viewPager.adapter = MyViewPagerAdapter(this)
        // With swiping off, the page can change only through setCurrentItem in the navigation
        // listener.
        viewPager.isUserInputEnabled = false

        // The companion fields outlive this activity instance, so the null checks load each array
        // only once per process, even after recreation.
        if(NameExercises == null) {
            NameExercises = resources.getStringArray(R.array.name_exs)
        }

        if(ContentExercise == null) {
            ContentExercise = resources.getStringArray(R.array.content_exs)
        }
    }

    private fun handleEvents() {
        bottomNavigation.setOnItemSelectedListener {
            when(it.itemId) {
                R.id.btnWorkout -> {
                    viewPager.setCurrentItem(0)
                }

                R.id.btnBMI -> {
                    viewPager.setCurrentItem(1)
                }

                R.id.btnDietTips -> {
                    viewPager.setCurrentItem(2)
                }

                R.id.btnProfile -> {
                    viewPager.setCurrentItem(4)
                }
            }

            // Returning true lets the tapped item show as selected.
            return@setOnItemSelectedListener true
        }

        // Set select bottom navigation
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> bottomNavigation.menu.findItem(R.id.btnWorkout).isChecked = true
                    1 -> bottomNavigation.menu.findItem(R.id.btnBMI).isChecked = true
                    2 -> bottomNavigation.menu.findItem(R.id.btnDietTips).isChecked = true
                    3 -> bottomNavigation.menu.findItem(R.id.btnProfile).isChecked = true
                }
            }
        })
    }

    companion object {
        /**
         * Stays null until the first MainActivity.onCreate, so readers must handle null, as
         * FinishExerciseAdapter does.
         */
        var NameExercises: Array<String>? = null
        var ContentExercise: Array<String>? = null
    }
}
