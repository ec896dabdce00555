/*
 * Lets the user rate and comment on an order item. Tapping submit reads cid, ctype and orderId
 * from the launching intent, together with the typed text and the star rating, and sends them
 * through MyOrderViewModel.submitComment. On result code 0 it returns RESULT_OK with the caller's
 * position and finishes.
 */
package com.melvario.moduleorder.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleorder.R
import com.melvario.moduleorder.data.vm.MyOrderViewModel
import com.melvario.moduleorder.data.vm.MyOrderViewModelFactory
import kotlinx.android.synthetic.main.activity_report_eval.*

/**
 * @Description: 评价页面
 */

class ReportEvalActivity : BaseMVVMActivity<MyOrderViewModel>() {

    override fun getLayoutId() = R.layout.activity_report_eval

    override fun initData() {

    }

    override fun initView() {
        //提交评价按钮
        bindClicks(mBtReportEval)
    }

    override fun createViewModel(): MyOrderViewModel =
        ViewModelProviders.of(this, MyOrderViewModelFactory()).get(MyOrderViewModel::class.java)

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mBtReportEval -> submitEval()
        }
    }

    //提交评价
    private fun submitEval() {
        val cid: String? = intent.getStringExtra("cid")
        val ctype: Int = intent.getIntExtra("ctype", -1)
        val orderId: String? = intent.getStringExtra("orderId")
        val edit = mEtReportEval.text.toString().trim()
        // The rating is truncated to an int, so 3.5 stars sends 3.
        val rating = mRbReportEval.rating.toInt()
        // -1 is the default when ctype is absent, so it counts as missing, just like a null or
        // empty id.
        if (cid.isNullOrEmpty() || ctype == -1 || orderId.isNullOrEmpty()) {
            toast("出现点错误")
            return
        }
        //提交评价并观察结果
        mViewModel.submitComment(edit, rating, cid, orderId, ctype).observe(this) {
            if (it.code == 0) {
                toast("评价成功")
                val resultIntent = Intent()
                // The caller's position is echoed back, or -1 if it was not given, so the caller
                // can tell which entry was rated.
                resultIntent.putExtra("position", intent.getIntExtra("position", -1))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                toast("评论失败")
            }
        }
    }

}
