/*
 * Drives the home screen: it fetches the home data, fills a quick-link list, two image banners and
 * a row of tabs, then loads a course list for whichever tab is selected. Both initViews and
 * initData run the setup: one starts the home request and the other attaches adapters, banner
 * click handlers, the no-network view, and the tab and scroll listeners. Each tab carries its
 * enter id as its tag, so selecting a tab leads to loadHotList. Clicks on quick links and on both
 * banners all go through navigateByLinkType, which turns a numeric link type into a route or an
 * activity. While the page scrolls, the tab bar is moved between two containers.
 */
package com.melvario.postgraduate.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.loadImg
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.fragment.BaseDataBindingFragment
import com.melvario.libbase.util.AppLog
import com.melvario.libbase.util.SPUtil
import com.melvario.libprovider.cache.DiskCache
import com.melvario.libprovider.ui.widget.NoDataView
import com.melvario.modulecourse.ui.activity.CourseDetailActivity
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity
import com.melvario.modulemessage.ui.activity.InformationDetailActivity
import com.melvario.postgraduate.R
import com.melvario.postgraduate.data.model.AdvertisementListModel
import com.melvario.postgraduate.data.model.BannerListModel
import com.melvario.postgraduate.data.vm.HomeViewModel
import com.melvario.postgraduate.data.vm.HomeViewModelFactory
import com.melvario.postgraduate.databinding.FragmentHomeBinding
import com.melvario.postgraduate.ui.adapter.BannerAdvertisementImageAdapter
import com.melvario.postgraduate.ui.adapter.BannerImageAdapter
import com.melvario.postgraduate.ui.adapter.HomeHotAdapter
import com.melvario.postgraduate.ui.adapter.HomeQuickListAdapter
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseDataBindingFragment<HomeViewModel, FragmentHomeBinding>() {


    // Quick-link items hold their link type in a form that needs toInt before dispatch; a value
    // that cannot be converted fails here rather than in navigateByLinkType.
    private val quickListAdapter by lazy {
        HomeQuickListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val model = getItem(position)
                navigateByLinkType(model.linkType.toInt(), model.linkUrl)
            }
        }
    }

    // Backing lists for the two banners, cleared and refilled on each home-data result, so a
    // banner click position indexes the same model whose image is shown.
    private val bannerList by lazy { arrayListOf<BannerListModel>() }
    private val bannerAdvertisementList by lazy { arrayListOf<AdvertisementListModel>() }

    private val homeHotAdapter by lazy {
        HomeHotAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val model = getItem(position)
                // A ctype of 0 opens the single-course detail route; any other value opens the
                // course-pack route. Both routes receive the same cid.
                if (model.ctype == 0)
                    ARouter.getInstance().build("/moduleCourse/courseDetail")
                            .withString("cid", model.cid)
                            .navigation()
                else
                    ARouter.getInstance().build("/moduleCourse/coursePackDetail")
                            .withString("cid", model.cid)
                            .navigation()
            }
        }
    }

    override fun initViews() {
        loadHomeData()
    }

    override fun initData() {
        mBinding.setFragment(this)
        setupHomeBanner()
        setupAdvertisementBanner()
        setupNoNetworkView()
        mRvHomeQuickList.adapter = quickListAdapter
        mBinding.courseList.adapter = homeHotAdapter
        // The selected tab's label switches to the main colour at 16sp and an unselected one
        // reverts to grey at 13sp; reselecting does nothing, so tapping the current tab does not
        // reload the list.
        mBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(reselectedTab: TabLayout.Tab?) {}

            override fun onTabUnselected(unselectedTab: TabLayout.Tab?) {
                unselectedTab?.customView?.let { customView ->
                    val tab = customView.findViewById<TextView>(R.id.tab)
                    tab.setTextColor(Color.parseColor("#999999"))
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                }
            }

            override fun onTabSelected(selectedTab: TabLayout.Tab?) {
                selectedTab?.customView?.let { customView ->
                    val tab = customView.findViewById<TextView>(R.id.tab)
                    // context!! throws if this callback fires while the fragment is detached.
                    tab.setTextColor(ContextCompat.getColor(context!!, com.baijiayun.videoplayer.ui.R.color.colorMain))
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
                // The tag is set to enter.enterId in loadHomeData, and the cast assumes it is an
                // Int; a tab with no tag loads nothing.
                selectedTab?.tag?.let { tag ->
                    loadHotList(tag as Int)
                }
            }

        })
        // Pins the tab bar below the top bar once it scrolls up, and puts it back when the list scrolls down again
        mBinding.scrollContent.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            if (mBinding.tabs.parent == mBinding.frameContainer) {
                // While the tabs sit in frameContainer, their window y is compared with dp_58. For
                // example, y = 150px against an offset of 174px gives -24, which is ≤ 0, so the
                // tabs move into linearContainer at index 1. A view must be removed from its
                // current parent first, because addView throws IllegalStateException for a view
                // that already has a parent.
                val array = IntArray(2)
                mBinding.tabs.getLocationInWindow(array)
                if (array[1] - resources.getDimensionPixelOffset(com.baijiayun.videoplayer.ui.R.dimen.dp_58) <= 0) {
                    (mBinding.tabs.parent as ViewGroup).removeView(mBinding.tabs)
                    mBinding.linearContainer.addView(mBinding.tabs, 1)
                }
            } else {
                // Once the tabs are pinned, the course list's top position decides the move back:
                // when it sits at or below dp_98, the tabs return to frameContainer at index 1.
                val array = IntArray(2)
                mBinding.courseList.getLocationInWindow(array)
                if (array[1] - resources.getDimensionPixelOffset(com.baijiayun.videoplayer.ui.R.dimen.dp_98) >= 0) {
                    (mBinding.tabs.parent as ViewGroup).removeView(mBinding.tabs)
                    mBinding.frameContainer.addView(mBinding.tabs, 1)
                }
            }
        }
    }

    private fun setupHomeBanner() {
        //设置图片加载器
        mBannerHome.setImageLoader(BannerImageAdapter())
        // The top banner auto-plays every 2000 ms. Its click handler passes linkType straight
        // through, without the toInt used by the other two click paths.
        mBannerHome.setDelayTime(2000)
        mBannerHome.isAutoPlay(true)
        //设置动画
        mBannerHome.setBannerAnimation(Transformer.ZoomOutSlide)
        mBannerHome.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val model = bannerList[position]
                navigateByLinkType(model.linkType, model.linkUrl)
            }
        })
    }

    private fun setupAdvertisementBanner() {
        //设置图片加载器
        mBannerHomeAdvertisement.setImageLoader(BannerAdvertisementImageAdapter())
        //设置动画
        mBannerHomeAdvertisement.setBannerAnimation(Transformer.ZoomOutSlide)
        // The advertisement banner does not auto-play. It is only made visible by loadHomeData,
        // and only when the response carries at least one advertisement.
        mBannerHomeAdvertisement.isAutoPlay(false)
        mBannerHomeAdvertisement.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val model = bannerAdvertisementList[position]
                navigateByLinkType(model.linkType.toInt(), model.linkUrl)
            }
        })
    }

    private fun setupNoNetworkView() {
        // Any event posted on this key while the fragment's lifecycle is active shows the
        // no-network view. Retry hides the view and repeats the whole home request.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE").observe(this, Observer {
            mNnvHome.visible()
        })
        mNnvHome.setRetryListener {
            mNnvHome.gone()
            loadHomeData()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun loadHomeData() {
        // Observes the LiveData from getHomeData with this fragment as lifecycle owner. Each
        // result also writes the entire response, not just the topics, to DiskCache under
        // "home_quick_list".
        mViewModel.getHomeData().observe(this, Observer {

            quickListAdapter.setList(it.topics)
            DiskCache.put("home_quick_list", Gson().toJson(it))
            // Clearing the tabs before rebuilding keeps a retry from duplicating them. In
            // TabLayout, adding the first tab to an empty layout selects it, so when the listener
            // is already attached this also triggers loadHotList for that tab.
            mBinding.tabs.removeAllTabs()
            it.enters.forEach { enter ->
                val tab = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
                val tv = tab.findViewById<TextView>(R.id.tab)
                tv.text = enter.name
                val ivHot = tab.findViewById<ImageView>(R.id.ivHot)
                if (enter.hotImage.isNullOrEmpty()) {
                    ivHot.gone()
                } else {
                    // When a hot image is shown, the label gets an ideographic space on each side.
                    tv.text = "　${tv.text}　"
                    ivHot.visible()
                    ivHot.loadImg(enter.hotImage)
                }
                // customView is set before addTab so that the selection listener finds the
                // R.id.tab TextView in it.
                mBinding.tabs.newTab().run {
                    tag = enter.enterId
                    customView = tab;
                    mBinding.tabs.addTab(this)
                }
            }
            bannerList.clear()
            bannerList.addAll(it.swiperList)
            mBannerHome.setImages(bannerList).start()
            // When the advertisement list is null or empty, the banner keeps whatever visibility
            // and images it already had.
            if (!it.advertisementList.isNullOrEmpty()) {
                mBannerHomeAdvertisement.visible()
                bannerAdvertisementList.clear()
                bannerAdvertisementList.addAll(it.advertisementList)
                mBannerHomeAdvertisement.setImages(bannerAdvertisementList).start()
            }
        })
    }

    private fun loadHotList(enterId: Int) {
        mViewModel.getHotData(enterId).observe(this, Observer {
            // An empty list also installs a NoDataView as the adapter's empty view, but only while
            // a context is available. A non-empty list just replaces the items.
            if (it.list.isEmpty()) {
                homeHotAdapter.setList(it.list)
                context?.let { c ->
                    homeHotAdapter.setEmptyView(NoDataView(c))
                }
            } else {
                homeHotAdapter.setList(it.list)
            }
        })
    }

    private fun navigateByLinkType(linkType: Int, value: String) {
        // Link type mapping: 0 opens the web route, 1 the course detail, 2 the course pack, 3 the
        // information detail, and 5 the book detail. Type 4 only logs, and any other value does
        // nothing.
        when (linkType) {
            0 -> {
                var url = value
                if (!value.startsWith("http"))
                    url = "http://$value"
                ARouter.getInstance().build("/moduleWeb/web").withString("DATA_WEB_URL", url).navigation()
            }
            1 -> {
                startActivity(Intent(activity, CourseDetailActivity::class.java).apply {
                    putExtra("cid", value)
                }
                )
            }
            2 -> {
                startActivity(Intent(activity, CourseDetailPackActivity::class.java).apply {
                    putExtra("cid", value)
                }
                )
            }
            3 -> {
                startActivity(Intent(activity, InformationDetailActivity::class.java).apply {
                    // The information id must parse as an Int; toInt throws NumberFormatException
                    // on non-numeric text.
                    putExtra("infoId", value.toInt())
                }
                )
            }
            4 -> {
                AppLog.logInfo("unKnow link type")
            }
            5 -> {
                ARouter.getInstance().build("/moduleShop/bookDetail").withString("bookId", value).navigation()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun createViewModel(): HomeViewModel =
            ViewModelProviders.of(this, HomeViewModelFactory()).get(HomeViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Click handlers reached through data binding via setFragment(this). The message list needs a
    // logged-in user; otherwise a toast asks the user to log in first.
    fun openMessageList() {
        if (SPUtil.isLoggedIn()) {
            ARouter.getInstance().build("/moduleMessage/messageList").navigation()
        } else
            toast("请先登录")
    }

    fun openCourseSearch() {
        ARouter.getInstance().build("/moduleCourse/search").navigation()
    }

    fun openCustomService() {
        ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation()
    }
}
