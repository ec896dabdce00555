/*
 * Shows the comments inside a course detail, reusing the evaluation row layout but filling only
 * rating, date and text.
 */
package com.melvario.modulecourse.ui.adapter

import android.widget.RatingBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailInfoCommentModel

class DetailEvalAdapter :
    BaseQuickAdapter<CourseDetailInfoCommentModel, BaseViewHolder>(R.layout.item_detail_eval, null) {

    override fun convert(helper: BaseViewHolder, item: CourseDetailInfoCommentModel) {
        val itemView = helper.itemView
        // The avatar and name views in the shared layout are never set here, so they keep their
        // layout content.
        itemView.findViewById<RatingBar>(R.id.mRbItemDetailEval).rating = item.starts.toFloat()
        itemView.findViewById<TextView>(R.id.mTvItemDetailEvalDate).text = item.createTime
        itemView.findViewById<TextView>(R.id.mTvItemDetailEvalContent).text = item.content
    }
}
