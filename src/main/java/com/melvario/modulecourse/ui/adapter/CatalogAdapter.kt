/*
 * Shows a course catalog as a flat list of mixed rows keyed by itemType: group headers (1, 2),
 * video rows (3, 5) and PDF rows (4). Headers are filled by direct view lookups, with an
 * open/closed icon, a coloured lesson count for type 1 and a left indent for type 2. Item rows are
 * filled through data binding, which onItemViewHolderCreated attaches before convert runs. The
 * lesson count is found by walking each group's child list recursively.
 */
package com.melvario.modulecourse.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CatalogItemModel
import com.melvario.modulecourse.databinding.ItemCatalogItemPdfBinding
import com.melvario.modulecourse.databinding.ItemCatalogItemVideoBinding

class CatalogAdapter : BaseMultiItemQuickAdapter<CatalogItemModel, BaseViewHolder>(ArrayList()) {

    init {
        // Types 1 and 2 share the group layout and types 3 and 5 share the video layout, so one
        // view holder kind serves each pair.
        addItemType(1, R.layout.item_catalog_group)
        addItemType(2, R.layout.item_catalog_group)
        addItemType(3, R.layout.item_catalog_item_video)
        addItemType(4, R.layout.item_catalog_item_pdf)
        addItemType(5, R.layout.item_catalog_item_video)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CatalogItemModel) {
        val itemView = holder.itemView
        when (item.itemType) {
            1, 2 -> {
                itemView.findViewById<TextView>(R.id.mTvItemCatalogGroupName).text = item.name
                // An open group shows the close icon on the left of its name and a collapsed group
                // shows the open icon.
                if (item.isOpen) {
                    itemView.findViewById<TextView>(R.id.mTvItemCatalogGroupName).setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_catalog_close,
                        0,
                        0,
                        0
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.mTvItemCatalogGroupName).setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_catalog_open,
                        0,
                        0,
                        0
                    )
                }

                // The branch tests item.type while the row layout was picked from item.itemType,
                // so both fields shape a header row.
                if (item.type == 1) {
                    // The span runs from index 1 to length - 1, so only the count digits are
                    // coloured; for a count of 12 the text has 4 characters and the span covers
                    // indices 1 to 3.
                    val spannableString = SpannableString("共${countLessons(item.childListModel)}讲")
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF521C")),
                        1,
                        spannableString.length - 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    itemView.findViewById<TextView>(R.id.mTvItemCatalogGroupCounts).text = spannableString
                }
                if (item.type == 2) {
                    // Type 2 headers get a left indent of dp_10, setting the other three paddings
                    // to 0.
                    itemView.setPadding(context.resources.getDimensionPixelSize(R.dimen.dp_10), 0, 0, 0)
                }
            }
            3, 5 -> {
                // Type 3 and 5 rows are filled through data binding; getBinding returns null when no
                // binding is attached, and then the row is left unfilled.
                val dataBinding = DataBindingUtil.getBinding<ItemCatalogItemVideoBinding>(holder.itemView)
                dataBinding?.setModel(item)
            }
            4 -> {
                val dataBinding = DataBindingUtil.getBinding<ItemCatalogItemPdfBinding>(holder.itemView)
                dataBinding?.apply {
                    catalogItem = item
                    // The name is also set straight on the TextView, after the binding gets its
                    // catalogItem.
                    itemView.findViewById<TextView>(R.id.mTvItemCatalogItemName).text = item.name
                }
            }
        }
    }


    /**
     * Counts the video items (type 3), descending into nested groups (types 1 and 2).
     */
    private fun countLessons(list: MutableList<CatalogItemModel>): Int {
        var all = 0
        for (item in list) {
            // Matches on item.type, not itemType; any child of type 4 or 5 adds nothing.
            when (item.type) {
                // Recurses into a group's children, so a group holding a subgroup with 2 lessons
                // and one direct lesson counts 3.
                1, 2 -> all += countLessons(item.childListModel)
                3 -> all++
            }
        }
        return all
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Only view types 3, 4 and 5 get a binding attached here.
        when (viewType) {
            3, 5 -> {
                // Header rows (1, 2) get no binding; convert fills them by direct view lookups
                // instead.
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }
            4 -> {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }
        }
    }
}
