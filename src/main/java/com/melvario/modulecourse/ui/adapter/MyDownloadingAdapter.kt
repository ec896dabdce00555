/*
 * Shows a list of downloads with a play/pause button, byte counts, speed and percentage for each.
 * Each row's data binding is attached once when its holder is created, then looked up again in
 * convert on every bind. The button's icon and tag follow the task's status, and the size texts
 * and progress come from the attached download task.
 */
package com.melvario.modulecourse.ui.adapter

import android.annotation.SuppressLint
import android.text.format.Formatter
import androidx.databinding.DataBindingUtil
import com.baijiayun.download.constant.TaskStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.MyDownloadModel
import com.melvario.modulecourse.databinding.ItemMyDownloadingBinding

class MyDownloadingAdapter :
    BaseQuickAdapter<MyDownloadModel, BaseViewHolder>(R.layout.item_my_downloading) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemMyDownloadingBinding>(viewHolder.itemView)
    }

    /**
     * Ids come from the hash of the item's name, so two items with the same name share an id; if
     * getItem throws, the base class id is used instead.
     */
    override fun getItemId(position: Int): Long {
        return try {
            getItem(position).name.hashCode().toLong()
        } catch (e: Exception) {
            super.getItemId(position)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyDownloadModel) {
        DataBindingUtil.getBinding<ItemMyDownloadingBinding>(holder.itemView)?.let {
            //设置下载信息
            it.downloadModel = item
            // A null task counts as not downloading, so it gets the start icon and the "start"
            // tag.
            if (item.downloadTask?.taskStatus == TaskStatus.Downloading) {
                //正在下载
                it.mIvItemMyDownloadingStatus.setImageResource(R.mipmap.icon_downloading_pause)
                it.mIvItemMyDownloadingStatus.tag = "pause"
            } else {
                //暂停
                it.mIvItemMyDownloadingStatus.setImageResource(R.mipmap.icon_downloading_start)
                it.mIvItemMyDownloadingStatus.tag = "start"
            }
            item.downloadTask?.let { task ->
                it.statusText =
                    "${Formatter.formatFileSize(
                        context,
                        task.downloadedLength
                    )}/${Formatter.formatFileSize(context, task.totalLength)}"
                it.sizeText = "${Formatter.formatFileSize(context, task.speed)}/s"
                // Percentage of bytes received, truncated toward zero: 25 MB received of 100 MB
                // gives 25.
                it.progress = (task.downloadedLength.toFloat() / task.totalLength * 100).toInt()
            }
        }
    }
}
