/*
 * Lists coupons page by page under three tabs whose tags 0, 1 and 2 are sent to `getCoupon` as
 * `status`. The fields `status`, `pageIndex` and `refreshing` hold the list's state. `initData`,
 * pull-to-refresh and a tab change reset to page 0 and replace the list. Load-more advances the
 * page and appends to it. `loadData` hands the current status to the adapter, requests the page,
 * and applies the result according to the mode in effect when it was called.
 */
package com.melvario.moduleuser.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.CouponModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.ActivityCouponBinding
import com.melvario.moduleuser.ui.adapter.CouponAdapter

@Route(path = "/moduleUser/coupon")
class CouponActivity : BaseDataBindingActivity<UserViewModel, ActivityCouponBinding>() {

    /**
     * This is the tag of the selected tab; it starts at 0, the first tab added.
     */
    private var status: Int = 0
    /**
     * Pages are zero-based, and each load-more adds one.
     */
    private var pageIndex = 0
    /**
     * True means the next result replaces the list, false means it is appended.
     */
    private var refreshing = true

    private val adapter: CouponAdapter by lazy {
        CouponAdapter().apply {
            // For example, after page 0 is shown, load-more sets `pageIndex` to 1 and appends that
            // page's items.
            loadMoreModule.setOnLoadMoreListener {
                refreshing = false
                pageIndex += 1
                loadData()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon
    }

    /**
     * The first load uses status 0 and page 0.
     */
    override fun initData() {
        refreshing = true
        pageIndex = 0
        loadData()
    }

    override fun initView() {
        initTabs()
        mBinding.mRvCoupon.adapter = adapter
        mBinding.mSrlCoupon.setOnRefreshListener {
            refreshing = true
            pageIndex = 0
            loadData()
        }
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    private fun initTabs() {
        mBinding.mTlCoupon.addTab(mBinding.mTlCoupon.newTab().setText("未使用").setTag(0))
        mBinding.mTlCoupon.addTab(mBinding.mTlCoupon.newTab().setText("已使用").setTag(1))
        mBinding.mTlCoupon.addTab(mBinding.mTlCoupon.newTab().setText("已过期").setTag(2))
        mBinding.mTlCoupon.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag was set as an `Int` in `initTabs`, so the cast matches.
                status = tab.tag as Int
                refreshing = true
                pageIndex = 0
                loadData()
            }

        })
    }

    private fun loadData() {
        adapter.setStatus(status)
        // Copying the flag fixes the mode for this request, so a later load-more that clears
        // `refreshing` does not change how this response is applied.
        val replacing = refreshing
        mViewModel.getCoupon(status, pageIndex).observe(this, object : Observer<CouponModel> {
            override fun onChanged(t: CouponModel) {
                if (replacing) {
                    // Only a replacing load stops the pull-to-refresh spinner.
                    mBinding.mSrlCoupon.isRefreshing = false
                    adapter.setNewData(t.page?.content as MutableList<CouponModel>)
                } else {
                    adapter.addData(t.page?.content as MutableList<CouponModel>)
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // On the last page `loadMoreEnd` ends load-more, so no further pages are requested
                // until a refresh or tab change resets the list.
                if (t.page?.last!!) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }

        })
    }

}
