/*
 * Renders play-history rows with a cover image loaded from the item's link, the course name, and
 * the last studied section.
 */
package com.melvario.modulecourse.ui.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.libbase.ext.loadImg
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.PlayHistoryModel
import kotlinx.android.synthetic.main.item_play_history.view.*

class PlayHistoryAdapter :
    BaseQuickAdapter<PlayHistoryModel, BaseViewHolder>(R.layout.item_play_history) {

    override fun convert(helper: BaseViewHolder, item: PlayHistoryModel) {
        helper.itemView.mIvItemPlayHistory.loadImg(item.linkUrl)
        helper.itemView.mTvItemPlayHistoryName.text = item.courseName
        // The section name is wrapped in a red font tag and the whole string is parsed as HTML, so
        // only that part shows in red.
        helper.itemView.mTvItemPlayHistoryPosition.text =
            Html.fromHtml("学至  <font color='red'>${item.syllabusName}</font>")
    }
}
