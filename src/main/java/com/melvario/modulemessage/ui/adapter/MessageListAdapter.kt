/*
 * Shows purchase messages in a load-more list through data binding. Each row view is bound once
 * when its holder is created. convert later fetches that binding, sets the model, and builds a
 * sentence around the course name with the name drawn in an accent colour.
 */
package com.melvario.modulemessage.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulemessage.R
import com.melvario.modulemessage.data.model.MessageModel
import com.melvario.modulemessage.databinding.ItemMessageListBinding

class MessageListAdapter :
    BaseQuickAdapter<MessageModel, BaseViewHolder>(R.layout.item_message_list),
    LoadMoreModule {

    /**
     * Binding here, once per holder, is what lets getBinding in convert find a binding. Without it
     * getBinding returns null and run skips the whole row.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: MessageModel) {
        val binding = DataBindingUtil.getBinding<ItemMessageListBinding>(holder.itemView)
        binding?.run {
            setModel(item)
            val messageInfo = "您已成功购买${item.cname}，现在可以学习了哦！"
            // With a cname of 4 characters the span covers indices 6 to 10, colouring exactly the
            // name. A change to the prefix text would shift these offsets.
            val spannableString = SpannableString(messageInfo)
            // The course name starts after the six-character prefix
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF521C")),
                6,
                6 + item.cname.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Inside run this binding is the outer ItemMessageListBinding, whose messageInfo view
            // receives the coloured text.
            binding.messageInfo.text = spannableString
        }
    }
}
