/*
 * Shows a teacher's content items. Each row gets a data binding when it is created, and convert
 * later retrieves that binding to assign the item; the adapter itself sets no view directly.
 */
package com.melvario.modulecourse.ui.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.TeacherInfoContentModel
import com.melvario.modulecourse.databinding.ItemTeacherDetailBinding

class TeacherDetailAdapter :
    BaseQuickAdapter<TeacherInfoContentModel, BaseViewHolder>(R.layout.item_teacher_detail) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Because the binding is made at creation, convert only has to look it up; a row whose
        // view has no binding is skipped by the null-safe call.
        DataBindingUtil.bind<ItemTeacherDetailBinding>(viewHolder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TeacherInfoContentModel) {
        DataBindingUtil.getBinding<ItemTeacherDetailBinding>(holder.itemView)?.let {
            it.content = item
        }
    }
}
