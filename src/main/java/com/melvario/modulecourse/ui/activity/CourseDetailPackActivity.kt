/*
 * Shows a bundled course's detail page and lets the user favourite it or go on to buy it. initData
 * asks the view model for the course by the "cid" extra. Each emission stores the model, rebuilds
 * the pager and its tab titles, binds the info, and sets the favourite icon and buy button state.
 * initView reruns initData when the event bus posts a refresh, and wires the favourite toggle,
 * which reads and writes the icon's tag as shared state. buyNow relies on the button state and on
 * mCourseDetailPackData having been assigned by the detail observer.
 */
package com.melvario.modulecourse.ui.activity

import android.graphics.Color
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModelFactory
import com.melvario.modulecourse.databinding.ActivityCourseDetailPackBinding
import com.melvario.modulecourse.ui.adapter.CourseDetailPackPagerAdapter

/**
 * 打包课详情页
 */
@Route(path = "/moduleCourse/coursePackDetail")
class CourseDetailPackActivity :
    BaseDataBindingActivity<CourseDetailViewModel, ActivityCourseDetailPackBinding>() {

    /**
     * Assigned only inside the detail observer, so it must have been set before buyNow reads it.
     */
    lateinit var mCourseDetailPackData: CourseDetailModel

    /**
     * Read once on first use; it is null when the intent carries no "cid" extra, and that value
     * goes to both loadClassDetail and collect.
     */
    private val courseCid by lazy {
        intent.getStringExtra("cid")
    }

    private var tabMediator: TabLayoutMediator? = null

    private fun setupTabs() {
        // Repeated detail emissions, for example after a refresh event, call this again. Detaching
        // first stops an old mediator from staying bound to the same tab layout and pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            TabTextStrategy
        ).apply { attach() }
    }

    /**
     * Stateless, so one object serves every mediator. Positions 0 to 2 get titles and any later
     * position gets an empty title.
     */
    private object TabTextStrategy : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                0 -> "详情"
                1 -> "目录"
                2 -> "名师"
                else -> ""
            }
        }
    }

    private fun setupViewPager() {
        // A fresh adapter is set on every detail emission, replacing the pages built before.
        mBinding.viewPager.adapter =
            CourseDetailPackPagerAdapter(this)
        // 预加载
        mBinding.viewPager.offscreenPageLimit = 2
    }

    override fun getLayoutId(): Int = R.layout.activity_course_detail_pack

    override fun initData() {
        // This can run more than once, because initView calls initData on each refresh event. Each
        // call requests the detail again and observes the new LiveData.
        mViewModel.loadClassDetail(courseCid).observe(this, {
            mCourseDetailPackData = it
            setupViewPager()
            setupTabs()
            it.info?.apply {
                mBinding.setDetailInfo(this)
                // 是否收藏
                if (collectId != 0) {
                    // The tag doubles as the favourite state that the click handler in initView
                    // reads: 1 means favourited, 0 means not.
                    mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_checked)
                    mBinding.headerBar.rightImageView.tag = 1
                } else {
                    mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_default)
                    mBinding.headerBar.rightImageView.tag = 0

                }

                // Checks run in priority order: off sale, then hasPrice 2, then already bought.
                // Only when none match does the button keep its enabled state, labelled for
                // sign-up at price 0.0 and for purchase otherwise. For example, a course that was
                // bought but is now off sale shows the off-sale label.
                if (onSale == 0) { // 已下架
                    mBinding.button.isEnabled = false
                    mBinding.button.text = "已下架"
                    mBinding.button.setBackgroundColor(Color.GRAY)
                } else if (hasPrice == 2) {
                    mBinding.button.isEnabled = false
                    mBinding.button.text = "不支持购买"
                    mBinding.button.setBackgroundColor(Color.GRAY)
                } else if (hasBuy) { // 已经购买
                    mBinding.button.isEnabled = false
                    mBinding.button.text = "已购买该课程"
                    mBinding.button.setBackgroundColor(Color.GRAY)
                } else if (price == 0.0f){
                    mBinding.button.text = "立即报名"
                } else {
                    mBinding.button.text = "立即购买"
                }
            }
        })
    }

    override fun initView() {
        // Any post on this key reloads the detail, which rebinds the header, button and pager.
        LiveEventBus
            .get<Any>("ACTION_REFRESH_CONCERN_COURSE_DATA")
            .observe(this, {
                initData()
            })

        // Exposes this activity to the layout's binding variable.
        mBinding.setActivity(this)

        mBinding.headerBar.rightImageView.onClick {
            // 登陆校验
            if (!SPUtil.isLoggedIn()) {
                toast("请先登录")
                return@onClick
            }
            // Tag 0, or no tag before the detail has arrived, sends 1 as the third argument and
            // switches to the checked icon; any other tag sends 0. The icon and tag change only
            // once the returned LiveData emits.
            if ((mBinding.headerBar.rightImageView.tag as Int? ?: 0) == 0) {
                mViewModel.collect(courseCid, 1, 1).observe(this, {
                    mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_checked)
                    mBinding.headerBar.rightImageView.tag = 1
                })
            } else {
                mViewModel.collect(courseCid, 1, 0).observe(this, {
                    mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_default)
                    mBinding.headerBar.rightImageView.tag = 0
                })

            }
        }
    }

    /**
     * Reads the enabled state set in initData as its gate. realPrice falls back to 0.0 when null,
     * and hasLecture is sent as true only when it equals 1.
     */
    fun buyNow() {
        // 是否下架，是否已购买，是否支持购买，其中有一个不满足，按钮都不可用
        if (mBinding.button.isEnabled) {
            // 登陆校验
            if (!SPUtil.isLoggedIn()) {
                toast("请先登录")
                return
            }
            // If info is null, no navigation happens.
            mCourseDetailPackData.info?.apply {
                ARouter.getInstance().build("/modulePay/payOrder")
                    .withString("name", name)
                    .withString("imgUrl", imageUrl)
                    .withString("cid", classId)
                    .withString("type", "1")
                    .withFloat("realPrice", realPrice ?: 0.0f)
                    .withBoolean("hasLecture", hasLecture == 1)
                    .apply {
                        // The Postcard's with calls add extras to the same request that
                        // navigation() sends. Address extras are included only when defAddress is
                        // non-null.
                        mCourseDetailPackData.defAddress?.apply {
                            withInt("addressId", addressId)
                                .withString("addressName", name)
                                .withString("addressPhone", phone)
                                .withString("addressAddress", address)
                                .withString("addressAddtional", addtional)
                        }
                    }
                    .navigation()
            }
        }
    }

    override fun createViewModel(): CourseDetailViewModel {
        // Created through the factory and scoped to this activity.
        return ViewModelProviders.of(this, CourseDetailViewModelFactory())
            .get(CourseDetailViewModel::class.java)
    }

    fun openCustomerService(){
        ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation()
    }
}
