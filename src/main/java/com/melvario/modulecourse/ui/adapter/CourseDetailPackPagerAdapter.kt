/*
 * Supplies the three tabs of a course pack detail pager: details, pack catalog and teacher.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melvario.modulecourse.ui.fragment.CatalogPackFragment
import com.melvario.modulecourse.ui.fragment.DetailPackFragment
import com.melvario.modulecourse.ui.fragment.TeacherFragment

class CourseDetailPackPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    /**
     * Fixed at 3, so positions are always 0 to 2 and the else branch gives a blank Fragment only
     * for other positions.
     */
    override fun getItemCount(): Int = 3

    /**
     * Builds a new fragment on each call; FragmentStateAdapter keeps and restores its state.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DetailPackFragment()
            1 -> CatalogPackFragment()
            2 -> TeacherFragment()
            else -> Fragment()
        }
    }
}
