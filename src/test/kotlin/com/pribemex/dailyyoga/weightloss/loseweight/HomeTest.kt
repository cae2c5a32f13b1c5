/*
 * Checks MainActivity's bottom navigation and its ViewPager2 in both directions. Picking an item
 * moves the pager, and moving the pager checks the matching item. It also checks that the diet
 * tips page lists every tip in the string array.
 */
package com.pribemex.dailyyoga.weightloss.loseweight

import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun bottomNavigationSwitchesPagesAndAPageChecksItsItem() {
        val home = openHome()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        // Workout comes last, so each step moves away from the page shown before, including back
        // to page 0.
        val pages = mapOf(R.id.btnBMI to 1, R.id.btnDietTips to 2, R.id.btnProfile to 3, R.id.btnWorkout to 0)
        for ((item, page) in pages) {
            home.showPage(item)
            assertEquals(page, pager.currentItem)
        }
        // Setting the pager directly, then idling so its page-change callback runs, must update
        // the selected navigation item.
        pager.currentItem = 2
        idleFor(1)
        assertEquals(R.id.btnDietTips, home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun dietTipsPageShowsTheTips() {
        val home = openHome()
        home.showPage(R.id.btnDietTips)
        val tips = app.resources.getStringArray(R.array.diet_tips)
        val list = home.findViewById<ListView>(R.id.lvDietTips)
        assertEquals(tips.size, list.adapter.count)
        // The first child is the first tip's row, as simple_list_item_1 builds it.
        assertEquals(tips[0], (list.getChildAt(0) as TextView).text)
    }
}
