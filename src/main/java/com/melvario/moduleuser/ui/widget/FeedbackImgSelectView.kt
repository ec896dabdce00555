/*
 * Shows picked images in a horizontal list, where a LocalMedia with an empty path stands for the
 * "add" tile rather than a real image. Tapping any item opens the gallery for up to three images,
 * with the current images preselected. The result goes to the hosting Activity under request code
 * 274, not to this view. The close icon removes an image and restores the add tile. getSelectImgs
 * and setSelectImgs read and replace the list, dropping or appending the placeholder.
 */
package com.melvario.moduleuser.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.loadImg
import com.melvario.libbase.ext.visible
import com.melvario.moduleuser.R
import com.melvario.moduleuser.engine.PictureEngineHolder
import kotlinx.android.synthetic.main.item_feedback_img.view.*

class FeedbackImgSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mRecyclerView by lazy {
        RecyclerView(context, attrs, defStyleAttr).also {
            it.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            it.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            it.adapter = mAdapter
        }
    }

    private val mAdapter by lazy {
        ImgAdapter().apply {
            // Registers the close icon so that taps on it reach the child-click listener below.
            addChildClickViewIds(R.id.mIvItemFeedbackClose)

            // context must be an Activity, or the cast fails; filtering keeps the placeholder out
            // of the preselection.
            setOnItemClickListener { _, _, _ ->
                PictureSelector.create(context as Activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureEngineHolder.loadEngine)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .selectionData(this.data.filter { it.path.isNotEmpty() })
                    .maxSelectNum(3)
                    .isCompress(true)
                    .isCamera(true)
                    .forResult(274)
            }

            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.mIvItemFeedbackClose) {
                    val list = this.data
                    // Example: with three images and no add tile, removing one leaves two, so the
                    // check below appends an add tile; if one is already present, nothing is
                    // added.
                    removeAt(position)

                    //re-add the empty "add" item when it is missing
                    if (!list.any { it.path == "" }) addData(LocalMedia().apply { path = "" })
                }
            }
        }
    }

    init {
        addView(mRecyclerView)

        //add empty view
        mAdapter.addData(LocalMedia().apply { path = "" })
    }

    // Drops the placeholder so that callers see only real images.
    fun getSelectImgs(): List<LocalMedia> = mAdapter.data.filter { it.path.isNotEmpty() }

    fun setSelectImgs(list: List<LocalMedia>) {
        // Appends the add tile only when fewer than three images are given; the list passed in is
        // modified and must be an ArrayList for the cast to succeed.
        if (list.size < 3){
            (list as ArrayList<LocalMedia>).add(LocalMedia().apply { path = "" })
        }
        mAdapter.setList(list)
    }

    private class ImgAdapter :
        BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_feedback_img) {

        @SuppressLint("ResourceType")
        override fun convert(helper: BaseViewHolder, item: LocalMedia) {
            // An empty path marks the placeholder, so it shows the add icon and hides the close
            // icon.
            if (item.path.isEmpty()) {
                helper.itemView.mIvItemFeedbackImg.loadImg(R.mipmap.icon_add_img)
                helper.itemView.mIvItemFeedbackClose.gone()
            } else {
                helper.itemView.mIvItemFeedbackImg.loadImg(item.path)
                helper.itemView.mIvItemFeedbackClose.visible()
            }
        }
    }
}
