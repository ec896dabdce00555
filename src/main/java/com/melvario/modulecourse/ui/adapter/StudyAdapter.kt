/*
 * Displays study entries in a list that supports loading more pages, binding each StudyModel to
 * its row layout.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.StudyModel
import com.melvario.modulecourse.databinding.ItemStudyBinding

class StudyAdapter :
    BaseQuickAdapter<StudyModel, BaseViewHolder>(R.layout.item_study), LoadMoreModule {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemStudyBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: StudyModel) {
        // The binding attached when the holder was created is reused on each rebind; if none is
        // found, the row is skipped.
        DataBindingUtil.getBinding<ItemStudyBinding>(holder.itemView)?.let {
            it.studyModel = item
        }
    }
}
