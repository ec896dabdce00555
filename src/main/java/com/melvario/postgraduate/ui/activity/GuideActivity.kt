/*
 * Shows the guide pages in a full-screen ViewPager and reveals the enter button only while the
 * third page is selected. Tapping that button opens MainActivity. initView installs the adapter
 * and the click handler, and initData attaches the page listener that toggles the button.
 */
package com.melvario.postgraduate.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ext.visible
import com.melvario.libbase.ui.activity.BaseActivity
import com.melvario.postgraduate.R
import com.melvario.postgraduate.ui.adapter.GuidePagerAdapter

/**
 * @description 引导页活动，通过ViewPager展示引导页，第三页显示进入按钮，点击跳转到主页
 */
class GuideActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_guide

    /**
     * 监听页面切换，切到第三页时显示下一步按钮
     */
    override fun initData() {
        findViewById<ViewPager>(R.id.mVpGuide).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so 2 is the third page. Any other page, including
                // swiping back from the third, hides the button again.
                if (position == 2) {
                    findViewById<Button>(R.id.mBtGuideNext).visible()
                } else {
                    findViewById<Button>(R.id.mBtGuideNext).gone()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 初始化视图，设置引导页适配器和下一步按钮点击
     */
    override fun initView() {
        // The same mVpGuide view is looked up first as a plain ViewGroup to set the full-screen
        // flag, then as a ViewPager to attach the adapter.
        findViewById<ViewGroup>(R.id.mVpGuide).systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        findViewById<ViewPager>(R.id.mVpGuide).apply {
            adapter = GuidePagerAdapter()
        }


        findViewById<Button>(R.id.mBtGuideNext).onClick {
             startActivity(MainActivity::class.java)
        }
    }

}
