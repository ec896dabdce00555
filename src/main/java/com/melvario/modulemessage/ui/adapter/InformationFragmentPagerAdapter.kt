/*
 * Backs a ViewPager with one InformationListFragment per tab model added through addFmt. Page
 * count and titles are read straight from the stored list in insertion order, and each page's
 * fragment is built from its model's information id.
 */
package com.melvario.modulemessage.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melvario.modulemessage.ui.fragment.InformationListFragment

class InformationFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    data class InformationListAdapterModel(
        val informationId: String = "",
        val informationTabName: String = ""
    )

    private val fmtInfoModels: ArrayList<InformationListAdapterModel> by lazy {
        ArrayList()
    }

    /**
     * Appending does not refresh the pager, so the caller must call notifyDataSetChanged
     * afterwards, as InformationFragment does.
     */
    fun addFmt(fmt: InformationListAdapterModel) {
        fmtInfoModels.add(fmt)
    }

    override fun getCount(): Int {
        return fmtInfoModels.size
    }

    override fun getItem(position: Int): Fragment {
        return InformationListFragment.newInstance(fmtInfoModels[position].informationId)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fmtInfoModels[position].informationTabName
    }
}
