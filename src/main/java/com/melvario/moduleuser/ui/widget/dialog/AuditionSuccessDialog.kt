/*
 * Dialog that shows a course name and runs an optional callback from its confirm button. Callers
 * chain setCourseName and setOnConfirm before showing it; a course name must be set, because
 * initViews reads the lateinit mCourseName.
 */
package com.melvario.moduleuser.ui.widget.dialog

import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ui.dialog.BaseDialog
import com.melvario.moduleuser.R
import kotlinx.android.synthetic.main.dialog_audition_success.*

class AuditionSuccessDialog : BaseDialog() {

    private lateinit var mCourseName: String

    private var onConfirm: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_audition_success

    override fun initData() {

    }

    override fun initViews() {
        mTvDialogAuditionCourseName.text = mCourseName

        mIvDialogAuditionSuccessClose.onClick { dismiss() }

        mBtDialogAuditionSuccess.onClick {
            dismiss()
            // Only the confirm button runs the callback; the close icon just dismisses.
            onConfirm?.invoke()
        }
    }

    fun setCourseName(courseName:String):AuditionSuccessDialog{
        this.mCourseName = courseName
        return this
    }

    //点击确认按钮的回调
    fun setOnConfirm(l: () -> Unit):AuditionSuccessDialog{
        this.onConfirm = l
        return this
    }
}
