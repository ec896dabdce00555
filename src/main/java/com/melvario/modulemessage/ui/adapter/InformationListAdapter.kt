/*
 * Binds each information entry of a load-more-capable list to its row. The image is loaded from
 * the entry's image URL, the title goes in the name view, the author in the classify view, and the
 * creation time in the date view.
 */
package com.melvario.modulemessage.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.melvario.libbase.ext.loadImg
import com.melvario.modulemessage.R
import com.melvario.modulemessage.data.model.InformationListInfoEntityListContent

class InformationListAdapter :
    BaseQuickAdapter<InformationListInfoEntityListContent, BaseViewHolder>(R.layout.item_information_list), LoadMoreModule {
    /**
     * Every bind looks the views up again with findViewById on the row instead of keeping them in
     * holder fields.
     */
    override fun convert(holder: BaseViewHolder, item: InformationListInfoEntityListContent) {
        holder.itemView.findViewById<ImageView>(R.id.mIvItemInformationList).loadImg(item.imageUrl)
        holder.itemView.findViewById<TextView>(R.id.mTvItemInformationListName).text = item.title
        holder.itemView.findViewById<TextView>(R.id.mTvItemInformationListClassify).text =
            item.author
        // createTime is shown through toString, so no date formatting happens here.
        holder.itemView.findViewById<TextView>(R.id.mTvItemInformationListDate).text =
            item.createTime.toString()
    }
}
