/*
 * Lists help topics by writing each item's typeName into the row's text view, looked up by id on
 * each bind because this adapter uses no data binding.
 */
package com.melvario.moduleuser.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.HelpCenterModel

class HelpCenterAdapter : BaseQuickAdapter<HelpCenterModel, BaseViewHolder>(R.layout.item_help_center)  {

    override fun convert(helper: BaseViewHolder, item: HelpCenterModel) {
        helper.itemView.findViewById<TextView>(R.id.mTvItemHelpCenter).text = item.typeName
    }
}
