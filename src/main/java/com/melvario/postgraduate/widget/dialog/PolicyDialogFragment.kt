package com.melvario.postgraduate.widget.dialog

import android.view.View
import com.melvario.libbase.ui.dialog.BaseDialog
import com.melvario.postgraduate.R

/**
 * 首次打开时的用户协议与隐私政策弹窗，同意或不同意都会关闭弹窗并把结果交给监听者
 */
class PolicyDialogFragment : BaseDialog() {

    private var onResultListener: ((Boolean) -> Unit)? = null

    fun setOnResultListener(listener: (Boolean) -> Unit) {
        onResultListener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_policy

    override fun initViews() {
        bindClicks(
            view!!.findViewById(R.id.mBtPolicyAgree),
            view!!.findViewById(R.id.mBtPolicyDisagree)
        )
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        dismiss()
        onResultListener?.invoke(v.id == R.id.mBtPolicyAgree)
    }
}
