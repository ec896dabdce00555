/*
 * Lists a course's sub entries, showing each model's subName as the text of one row.
 */
package com.melvario.modulecourse.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailRecommendListModel

class CourseDetailSubAdapter :
    BaseQuickAdapter<CourseDetailRecommendListModel, BaseViewHolder>(layoutResId = R.layout.item_course_detail_sub, data = null) {

    override fun convert(holder: BaseViewHolder, item: CourseDetailRecommendListModel) {
        val itemView = holder.itemView
        // The row view id carries a search history name, but it receives the subName of the course
        // model.
        itemView.findViewById<TextView>(R.id.mTvSearchHistory).text = item.subName
    }
}
