/*
 * Hosts the top-level information categories as tabs over a ViewPager. initData attaches the pager
 * adapter and links the TabLayout to the pager, so tab titles come from the adapter's
 * getPageTitle. initViews observes the category list from the view model and appends one page per
 * parent category, each an InformationListFragment for that category id. The pager adapter is
 * built on childFragmentManager, so its page fragments are managed inside this fragment.
 */
package com.melvario.modulemessage.ui.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melvario.libbase.ui.fragment.BaseMVVMFragment
import com.melvario.modulemessage.R
import com.melvario.modulemessage.data.vm.InformationViewModel
import com.melvario.modulemessage.data.vm.InformationViewModelFactory
import com.melvario.modulemessage.source.repository.InformationRepository
import com.melvario.modulemessage.ui.adapter.InformationFragmentPagerAdapter

class InformationFragment : BaseMVVMFragment<InformationViewModel>() {


    /**
     * Created on first use, which is initViewPager in initData or the first category arriving in
     * initViews.
     */
    private val viewPagerAdapter: InformationFragmentPagerAdapter by lazy {
        InformationFragmentPagerAdapter(childFragmentManager)
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager>(R.id.mVpInformation).apply {
            adapter = viewPagerAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_infomation
    }


    override fun initViews() {
        mViewModel.loadTitleTabs().observe(this, Observer {
            // Each emission appends to the pages already present rather than replacing them.
            // notifyDataSetChanged runs after every single addition, so pager and tabs refresh
            // once per category.
            it.infoParentList.forEach { element ->
                viewPagerAdapter.addFmt(
                    InformationFragmentPagerAdapter.InformationListAdapterModel(
                        informationId = element.infoClassifyId.toString(),
                        informationTabName = element.name
                    )
                )
                viewPagerAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        initViewPager()
        requireView().findViewById<TabLayout>(R.id.mTlInformation)
            .setupWithViewPager(requireView().findViewById(R.id.mVpInformation))
    }

    /**
     * The factory wraps a new InformationRepository, and ViewModelProviders returns the same view
     * model for this fragment while it lives.
     */
    override fun createViewModel(): InformationViewModel {
        return ViewModelProviders.of(
            this, InformationViewModelFactory(
                InformationRepository()
            )
        )
            .get(InformationViewModel::class.java)
    }

}
