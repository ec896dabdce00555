/*
 * Lists syllabus packs with name, price and lesson count, set by direct view lookups. The price
 * keeps its decimals only when the part after the dot in its text form is nonzero: 99.5 shows as
 * 99.5, while 99.0 becomes 99 through toInt.
 */
package com.melvario.modulecourse.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.SyllabusListModel

class CatalogPackAdapter :
    BaseQuickAdapter<SyllabusListModel, BaseViewHolder>(layoutResId = R.layout.item_catalog_pack, data = null) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SyllabusListModel) {
        val itemView = holder.itemView
        // Each row is refilled in full on every bind, so recycled rows carry no stale text.
        itemView.findViewById<TextView>(R.id.mTvItemCatalogPackName).text = item.name
        // Whole prices are shown without the decimal part
        itemView.findViewById<TextView>(R.id.mTvItemCatalogPackPrice).text =
            "价格：￥${(if (item.realPrice.toString().split(".")[1].toInt() != 0) item.realPrice else item.realPrice.toInt())}"
        // Lesson count is shown followed by the 课时 suffix.
        itemView.findViewById<TextView>(R.id.mTvItemCatalogPackCounts).text = "${item.lessons}课时"
    }
}
