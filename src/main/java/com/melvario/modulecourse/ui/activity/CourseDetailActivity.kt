/*
 * Shows one course's detail screen for the cid passed in the launch intent: a loading dialog, a
 * collect toggle in the header, a three-tab pager, an action button whose text and state depend on
 * the loaded detail, and a list of recommended items. initView wires the listeners and the refresh
 * event, and initData asks the view model for the detail and fills the views when its LiveData
 * emits, then closes the loading dialog. The loaded CourseDetailModel is kept in
 * mCourseDetailData, which the click handlers read later, so they rely on initData having
 * delivered at least once. The header image's tag holds the collect state that both initData and
 * the header click read and write.
 */
package com.melvario.modulecourse.ui.activity

import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModel
import com.melvario.modulecourse.data.vm.CourseDetailViewModelFactory
import com.melvario.modulecourse.databinding.ActivityCourseDetailBinding
import com.melvario.modulecourse.ui.adapter.CourseDetailPagerAdapter
import com.melvario.modulecourse.ui.adapter.CourseDetailSubAdapter
import com.melvario.modulecourse.ui.widget.ActivitySelectDialogFragment

@Route(path = "/moduleCourse/courseDetail")
class CourseDetailActivity :
    BaseDataBindingActivity<CourseDetailViewModel, ActivityCourseDetailBinding>() {
    override fun createViewModel(): CourseDetailViewModel {
        // The factory lets ViewModelProviders build CourseDetailViewModel, and the provider hands
        // back the same instance for this activity across configuration changes.
        return ViewModelProviders.of(this, CourseDetailViewModelFactory()).get(CourseDetailViewModel::class.java)
    }

    /**
     * Read once on first use; getStringExtra yields null when no cid extra was passed, and that
     * null goes on to the view model calls.
     */
    private val mCourseCid by lazy { intent.getStringExtra("cid") }
    /**
     * Set only inside initData's observer, and the private setter keeps other classes from
     * replacing it; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCourseDetailData: CourseDetailModel
        private set

    private val mCourseDetailSubAdapter by lazy {
        CourseDetailSubAdapter().apply {
            // Items with ctype 0 open this same route with their own cid, so another detail screen
            // stacks on top; every other ctype opens the pack detail route.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (item.ctype == 0) {
                    ARouter
                        .getInstance()
                        .build("/moduleCourse/courseDetail")
                        .withString("cid", item.cid)
                        .navigation()
                } else {
                    ARouter
                        .getInstance()
                        .build("/moduleCourse/coursePackDetail")
                        .withString("cid", item.cid)
                        .navigation()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail
    }

    override fun initView() {
        // Closed at the end of initData's observer, so it stays up until the first detail arrives.
        showLoadingDialog()

        // Each posted refresh event reruns initData, which fetches the detail again and rebuilds
        // the pager, tabs, button and list; the observer follows this activity's lifecycle.
        LiveEventBus.get<Any>("ACTION_REFRESH_CONCERN_COURSE_DATA").observe(this, Observer<Any> {
            initData()
        })

        mBinding.setActivity(this)

        mBinding.subList.adapter = mCourseDetailSubAdapter

        // The icon and tag change only once the LiveData from collect emits, so until that result
        // arrives a second click takes the same branch again.
        mBinding.headerBar.rightImageView.onClick {
            if (!SPUtil.isLoggedIn()) {
                toast("请先登录")
                return@onClick
            }
            // initData sets the tag to 0 or 1; before the detail has arrived there is none, read as 0.
            if ((mBinding.headerBar.rightImageView.tag as Int? ?: 0) == 0) {
                // Tag 0 sends 1 as the third argument and switches to the checked icon; tag 1
                // sends 0 and switches back to the default icon.
                mViewModel.collect(mCourseCid, 0, 1).observe(this) {
                    mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_checked)
                    mBinding.headerBar.rightImageView.tag = 1
                }
            } else {
                mViewModel.collect(mCourseCid, 0, 0).observe(this) {
                    mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_default)
                    mBinding.headerBar.rightImageView.tag = 0
                }
            }
        }
    }

    override fun initData() {

        mViewModel.loadCourseDetail(mCourseCid)
            .observe(this) {
                // The pager adapter must be set before attachTabLayout, because
                // TabLayoutMediator.attach throws when the ViewPager2 has no adapter; on a refresh
                // both are rebuilt.
                initViewPager()
                attachTabLayout()

                mCourseDetailData = it
                mCourseDetailData.info?.let { info ->
                    mBinding.setDetailInfo(info)

                    // The image's tag keeps the collect state: 1 collected, 0 not collected
                    if (info.collectId == null || info.collectId != 0) {
                        mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_checked)
                        mBinding.headerBar.rightImageView.tag = 1
                    } else {
                        mBinding.headerBar.rightImageView.setImageResource(R.mipmap.icon_collection_default)
                        mBinding.headerBar.rightImageView.tag = 0
                    }
                    // Checks run in order: onSale 0 wins over hasPrice 2, and both disable and
                    // grey the button. Otherwise the button stays enabled and only its text is
                    // chosen, e.g. onSale 1, hasPrice 1, hasBuy false and price 0f give the enroll
                    // text, while price 9.9f gives the buy text.
                    if (info.onSale == 0) {
                        mBinding.actionButton.run {
                            isEnabled = false
                            text = "已下架"
                        }
                        mBinding.actionButton.setBackgroundColor(Color.GRAY)
                    } else if (info.hasPrice == 2) {
                        mBinding.actionButton.run {
                            isEnabled = false
                            text = "不支持购买"
                        }
                        mBinding.actionButton.setBackgroundColor(Color.GRAY)
                    } else {
                        if (info.hasBuy) {
                            mBinding.actionButton.text = "立即学习"
                        } else {
                            if (info.price == 0f) {
                                mBinding.actionButton.text = "立即报名"
                            } else {
                                mBinding.actionButton.text = "立即购买"
                            }
                        }
                    }
                    // This branch only ever shows the container; nothing here hides it when a
                    // later refresh has no activities.
                    if (!info.activityList.isNullOrEmpty()) {
                        mBinding.enrollContainer.visible()
                    }
                }

                // The recommend list is set even when info is null, and the loading dialog is
                // dismissed in either case.
                mCourseDetailSubAdapter.setList(it.recommendList)
                dismissLoadingDialog()
            }
    }

    private fun initViewPager() {
        mBinding.viewPager.adapter = CourseDetailPagerAdapter(this)
        // With a limit of 2, pages up to two positions from the current one stay created, which
        // from the first page covers all three positions TabTitleStrategy names.
        mBinding.viewPager.offscreenPageLimit = 2
    }

    /**
     * Kept so a refresh can detach the previous mediator before a new one binds the same TabLayout
     * and ViewPager2.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun attachTabLayout() {
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            TabTitleStrategy
        ).apply { attach() }
    }

    /**
     * Does nothing while the button is disabled. It tells the learn case apart by comparing the
     * button text with the string initData sets when hasBuy is true; any other enabled text only
     * shows a toast.
     */
    fun onBuyNowClick() {
        if (mBinding.actionButton.isEnabled) {
            if (!SPUtil.isLoggedIn()) {
                toast("请先登录")
                return
            }
            // Needs mCourseDetailData already set; a detail without info leaves the click with no
            // effect.
            val info = mCourseDetailData.info ?: return
            if (mBinding.actionButton.text == "立即学习") {
                val intent = Intent(this, GuidanceStudyActivity::class.java)
                intent.putExtra("cid", info.courseId)
                intent.putExtra("cName", info.name)
                intent.putExtra("effectTime", info.endTime)
                startActivity(intent)
            } else {
                toast("请联系客服购买")
            }
        }
    }

    fun callCustomService() {
        ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation()
    }

    /**
     * Reached only through the selection listener in selectActivity. The route gets type "0",
     * realPrice with 0f standing in for null, and hasLecture as true only for the value 1.
     */
    private fun navigateToPayOrder(activityOtherCourse: List<Map<String, String>>?) {
        if (!SPUtil.isLoggedIn()) {
            toast("请先登录")
            return
        }
        mCourseDetailData.info?.let { info ->
            ARouter.getInstance()
                .build("/modulePay/payOrder")
                .withString("name", info.name)
                .withString("imgUrl", info.imageUrl)
                .withString("cid", info.courseId)
                .withString("type", "0")
                .withFloat("realPrice", info.realPrice ?: 0f)
                .withBoolean("hasLecture", info.hasLecture == 1)
                .apply {
                    // The activity list travels only together with a non-empty selection, so a
                    // null or empty selection sends neither extra.
                    if (!activityOtherCourse.isNullOrEmpty()) {
                        withObject("activityOtherCourse", activityOtherCourse)
                        withObject(
                            "activityList",
                            mCourseDetailData.info?.activityList
                        )
                    }
                    // Address extras are added only when the detail has a default address;
                    // otherwise none of the five are sent.
                    mCourseDetailData.defAddress?.run {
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

    fun selectActivity() {
        // Nothing opens when recommendList is null; the dialog receives the recommend items, the
        // activity rules and realPrice, and a confirmed choice goes to navigateToPayOrder.
        mCourseDetailData.recommendList?.let { recommendList ->
            ActivitySelectDialogFragment().run {
                setData(recommendList)
                setOfferRules(mCourseDetailData.info?.activityList)
                setExtraFee(mCourseDetailData.info?.realPrice)
                setOnSelectedListener { activityOtherCourse: List<Map<String, String>> ->
                    navigateToPayOrder(activityOtherCourse)
                }
                show(
                    supportFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Positions 0, 1 and 2 get the three tab titles; any other position gets an empty title.
     */
    private object TabTitleStrategy : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                0 -> "详情"
                1 -> "目录"
                2 -> "名师"
                else -> ""
            }
        }
    }
}
