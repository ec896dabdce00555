/*
 * Shows quick-entry topics as items that are each a quarter of the screen wide, with the topic
 * name as text and its icon as the top image of a HomeClassifyTextView.
 */
package com.melvario.postgraduate.ui.adapter

import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.postgraduate.R
import com.melvario.postgraduate.data.model.HomeTopicModel
import com.melvario.postgraduate.widget.HomeClassifyTextView

class HomeQuickListAdapter : BaseQuickAdapter<HomeTopicModel, BaseViewHolder>(R.layout.item_home_quick_list) {
    override fun convert(holder: BaseViewHolder, item: HomeTopicModel) {
        val itemView = holder.itemView

        // The params object is edited in place and then assigned back below, so that the root view
        // applies the new width.
        val layoutParams = itemView.findViewById<FrameLayout>(R.id.mFlRoot).layoutParams

        // Set the width of the item based on screen width
        val screenWidth = context.resources.displayMetrics.widthPixels
        // This is integer division: a 1080-pixel screen gives 270-pixel items, and on a 1081-pixel
        // screen the extra pixel is dropped.
        layoutParams.width = screenWidth / 4

        // Apply the modified layout parameters
        itemView.findViewById<FrameLayout>(R.id.mFlRoot).layoutParams = layoutParams

        // Set data
        itemView.findViewById<HomeClassifyTextView>(R.id.mTvItemHomeQuickList).text = item.name
        itemView.findViewById<HomeClassifyTextView>(R.id.mTvItemHomeQuickList).setTopImage(item.icon)
    }
}
