/*
 * Lists a course's teachers, binding each teacher model to its row and rendering the introduction
 * as formatted HTML.
 */
package com.melvario.modulecourse.ui.adapter

import android.text.Html
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel
import com.melvario.modulecourse.databinding.ItemTeacherBinding

class TeacherAdapter :
    BaseQuickAdapter<CourseDetailInfoTeacherModel, BaseViewHolder>(R.layout.item_teacher) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemTeacherBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseDetailInfoTeacherModel) {
        DataBindingUtil.getBinding<ItemTeacherBinding>(holder.itemView)?.let {
            it.teacher = item
            // The intro is parsed as HTML so its tags show as formatting instead of raw markup;
            // this text is set by hand after the model is assigned.
            it.mTvTeacherInfo.text = Html.fromHtml(item.intro)
        }
    }
}
