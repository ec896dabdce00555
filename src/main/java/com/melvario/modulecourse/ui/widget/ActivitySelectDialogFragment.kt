/*
 * Bottom-sheet dialog that lets the user tick courses and shows a running offer summary. Callers
 * chain setData, setExtraFee, setOfferRules and setOnSelectedListener before showing the dialog,
 * because initViews reads the stored list and rules when the views are created. Each tap toggles
 * an item and rebuilds the summary. The commit button hands the ticked items to the listener as
 * string maps.
 */
package com.melvario.modulecourse.ui.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.Gravity
import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ui.dialog.BaseDialog
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailRecommendListModel
import com.melvario.modulecourse.ui.adapter.ActivitySelectDialogFragmentAdapter
import android.view.View
import kotlinx.android.synthetic.main.dialog_activity_select.*

class ActivitySelectDialogFragment : BaseDialog() {

    //region field

    private var onSelectedListener: ((List<Map<String, String>>) -> Unit)? = null

    // Held until initViews copies it into the adapter.
    private var selectedList: List<CourseDetailRecommendListModel>? = null

    // Added to the summed price of the ticked items in the summary total.
    private var extraFee = 0f

    //endregion

    //region setter

    override fun getLayoutId(): Int = R.layout.dialog_activity_select

    override fun initViews() {
        selectedList?.let {
            adapter.setList(it)
        }
        refreshOfferInfo()
    }

    fun setOnSelectedListener(l: (List<Map<String, String>>) -> Unit): ActivitySelectDialogFragment {
        onSelectedListener = l
        return this
    }

    // Clears the flag on the passed models themselves, so the dialog opens with nothing ticked
    // even if the same list is reused.
    fun setData(data: List<CourseDetailRecommendListModel>): ActivitySelectDialogFragment {
        data.forEach {
            it.selected = false
        }
        this.selectedList = data
        return this
    }

    fun setExtraFee(fee: Float?): ActivitySelectDialogFragment {
        this.extraFee = fee ?: 0f
        return this
    }

    fun setOfferRules(list: List<Map<String, Any>>?): ActivitySelectDialogFragment {
        list?.forEach {
            // A missing key or a non-Double value fails the cast and throws. A repeated count
            // overwrites the earlier price, and rules from earlier calls stay in the map.
            val count = (it["count"] as Double).toInt()
            val price = (it["price"] as Double).toFloat()
            offerMap[count] = price
        }
        return this
    }

    private val offerMap: ArrayMap<Int, Float> by lazy {
        ArrayMap()
    }

    //endregion

    private fun refreshOfferInfo() {
        // The summary counts one more than the ticked items, so two ticked items give 3.
        val selectedSize = adapter.getSelectedSize() + 1
        // An exact count match wins. Otherwise it uses the price of the last key, which is the
        // largest count because ArrayMap orders Integer keys by their value. With rules {2:100,
        // 3:150}, size 2 gives 100 and size 5 falls back to 150; with no rules the offer is 0.
        val offerMoney = offerMap[selectedSize] ?: offerMap.keys.lastOrNull()?.let { offerMap[it] }
        val offer = offerMoney?.toInt() ?: 0
        // 本组包含3门课程  优惠¥150  总价¥4700
        val str = "本组包含" + selectedSize + "门课程" + "  优惠¥" + offer + "  总价¥" + (adapter.getSelectedTotalPrice() + extraFee).toInt()
        val span = SpannableString(str)
        var start: Int
        var end: Int
        // 包含(3)门课程 优惠¥150 总价¥4700
        start = 4
        // The highlight ranges are fixed character offsets: four characters precede the count, so
        // for size 3 the count spans 4 to 5.
        end = start + selectedSize.toString().length
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FF521C")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // 包括3门课程 优惠¥(150) 总价¥4700
        start = 12 + selectedSize.toString().length
        // Eight fixed characters sit between the count and the offer, so size 3 and offer 150 give
        // 13 to 16.
        end = start + offer.toString().length
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FF521C")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // 包括3门课程 优惠¥150 总价¥(4700)
        start = 17 + selectedSize.toString().length + offer.toString().length
        // Five fixed characters precede the total, giving a start of 21 in that example. Rewording
        // the text shifts all three offsets.
        end = str.length
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FF521C")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        mTvDialogActivitySelectOfferInfo.text = span
    }

    override fun initData() {
        mTvDialogActivitySelectClose.onClick {
            dismiss()
        }
        mBtDialogActivitySelectCommitOrder.onClick {
            commitSelection()
        }
        mRvDialogActivitySelect.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun commitSelection() {
        val resultList = ArrayList<Map<String, String>>()
        // The dialog stays open after the listener runs.
        adapter.data.filter {
            it.selected
        }.forEach {
            val map = ArrayMap<String, String>()
            map["name"] = it.name
            map["id"] = it.cid
            map["type"] = it.ctype.toString()
            map["realPrice"] = it.realPrice.toString()
            map["imageUrl"] = it.imageUrl
            resultList.add(map)
        }
        onSelectedListener?.invoke(resultList)
    }

    //region adapter
    private val adapter: ActivitySelectDialogFragmentAdapter by lazy {
        ActivitySelectDialogFragmentAdapter().apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    getItem(position).selected = !getItem(position).selected
                    refreshOfferInfo()
                }
            })
        }
    }
    //endregion

    //region about dialog attributes setting

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping outside cancels the dialog, which sits at the bottom at full width and dp_472
        // tall.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            val params = it.attributes
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.dp_472))
            params.windowAnimations = com.melvario.libbase.R.style.BottomToTopAnim
            it.attributes = params
        }
        return dialog
    }

    //endregion
}
