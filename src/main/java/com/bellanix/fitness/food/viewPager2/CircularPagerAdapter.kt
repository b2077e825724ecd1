package com.bellanix.fitness.food.viewPager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellanix.fitness.food.fragment.FoodDailyNormFragment
import hirondelle.date4j.DateTime

/**
 * The day pages of the nutrition calendar: page startPage (START_PAGE unless the calendar reopens
 * on another page) is the start date, each page after it one day later and each page before it
 * one day earlier. Keeps the page fragments it made so the calendar can reach the one shown.
 */
class CircularPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val startDate: DateTime
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Keyed by page position. When a page is created again, its new fragment replaces the earlier
     * one.
     */
    private val fragments = HashMap<Int, FoodDailyNormFragment>()

    /**
     * Must be set before pages are created. Pages made earlier keep the dates they were given.
     */
    var startPage = START_PAGE

    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment {
        // Example: with startPage 30, position 32 is startDate plus 2 days, and position 0 is 30
        // days earlier.
        val day = startDate.plusDays(position - startPage)
        val fragment = FoodDailyNormFragment.newInstance(null, day) as FoodDailyNormFragment
        fragments[position] = fragment
        return fragment
    }

    fun getFragmentAt(position: Int): FoodDailyNormFragment {
        // Throws if no fragment has been created yet for this position, for example a page never
        // shown.
        return fragments[position]!!
    }

    companion object {
        const val START_PAGE = 30
        /**
         * 61 pages: 30 before the start page, the start page itself, and 30 after.
         */
        const val PAGE_COUNT = 2 * START_PAGE + 1
    }
}
