/*
 * Renders sub-category title chips whose look follows each model's isSelect flag. The selected
 * chip gets the select background and white text, and the others get the unselected background and
 * grey text. The click handler in InformationListFragment changes selection and then redraws the
 * whole list.
 */
package com.melvario.modulemessage.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulemessage.R
import com.melvario.modulemessage.data.model.InformationTitleTabModel

class InformationListTitleAdapter :
    BaseQuickAdapter<InformationTitleTabModel, BaseViewHolder>(R.layout.item_information_list_title) {
    override fun convert(holder: BaseViewHolder, item: InformationTitleTabModel) {
        val textView = holder.itemView.findViewById<TextView>(R.id.mTvItemInformationListTitle)
        // Both branches set both background and colour, so a recycled row never keeps the previous
        // item's style.
        if (item.isSelect) {
            textView.setBackgroundResource(R.drawable.shape_information_list_title_select)
            textView.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            textView.setBackgroundResource(R.drawable.shape_information_list_title_un_select)
            textView.setTextColor(Color.parseColor("#999999"))
        }
        textView.text = item.name
    }
}
