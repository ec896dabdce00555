/*
 * Pages a fixed three-image guide. Each page is a full-size ImageView that is created on demand,
 * added to the container and returned as the page key, so isViewFromObject can match it by
 * equality and destroyItem can remove it directly.
 */
package com.melvario.postgraduate.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.melvario.libbase.common.AppManager
import com.melvario.postgraduate.R

class GuidePagerAdapter : PagerAdapter() {
    /**
     * The order of this list is the page order, and its size sets getCount.
     */
    private val imageResIds = listOf(
        R.mipmap.icon_app_guide_one,
        R.mipmap.icon_app_guide_two,
        R.mipmap.icon_root_guide_three
    )

    override fun getCount(): Int {
        return imageResIds.size // 返回图片数量
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is built with the application context from AppManager rather than the
        // container's context.
        val imageView = ImageView(AppManager.getInstance().getAppContext())

        // 设置图片填充整个容器
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches each image to the page bounds, ignoring its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        // 设置图片资源
        imageView.setImageResource(imageResIds[position])
        container.addView(imageView)

        // Returning the view itself makes it the object that later reaches isViewFromObject and
        // destroyItem.
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
