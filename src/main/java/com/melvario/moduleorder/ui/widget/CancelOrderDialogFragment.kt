/*
 * A dialog pinned to the bottom of the screen, at full width, that asks why an order is being
 * cancelled. The confirm button turns the checked radio button into a code from 0 to 3 and passes
 * it to the callback given to showWithCallback, then closes the dialog. The close button dismisses
 * the dialog without calling back. If nothing is checked, a toast asks for a choice and the dialog
 * stays open.
 */
package com.melvario.moduleorder.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.dialog.BaseDialog
import com.melvario.moduleorder.R
import kotlinx.android.synthetic.main.dialog_cancel_order.*

class CancelOrderDialogFragment() : BaseDialog() {
    override fun initViews() {}

    override fun getLayoutId() = R.layout.dialog_cancel_order

    // Set only by showWithCallback; each use checks isInitialized because the inherited show()
    // leaves it unset.
    private lateinit var cancelCallback: Function1<Int, Unit>


    override fun initData() {

        bindClicks(mTvDialogCancelOrderClose, mBtDialogCancelOrderCommit)

    }

    // The callback is assigned right after show() queues the fragment, which is before any button
    // in the dialog can be tapped.
    fun showWithCallback(manager: FragmentManager, cb: (Int) -> Unit) {
        super.show(manager, "")

        cancelCallback = cb
    }

    private fun submitCancelReason() {
        mRgDialogCancelOrderWhy.apply {
            // Content maps to 0, Effect to 1, Change to 2 and Other to 3. When no button is
            // checked, the id matches no branch and the else toast runs.
            when (checkedRadioButtonId) {
                R.id.mRbDialogCancelOrderContent -> {
                    if (this@CancelOrderDialogFragment::cancelCallback.isInitialized) {
                        cancelCallback(0)
                    }
                    dismiss()
                }
                R.id.mRbDialogCancelOrderEffect -> {
                    if (this@CancelOrderDialogFragment::cancelCallback.isInitialized) {
                        cancelCallback(1)
                    }
                    dismiss()
                }
                R.id.mRbDialogCancelOrderChange -> {
                    if (this@CancelOrderDialogFragment::cancelCallback.isInitialized) {
                        cancelCallback(2)
                    }
                    dismiss()
                }
                R.id.mRbDialogCancelOrderOther -> {
                    if (this@CancelOrderDialogFragment::cancelCallback.isInitialized) {
                        cancelCallback(3)
                    }
                    dismiss()
                }
                else -> {
                    toast("请选择取消订单原因")
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Gravity and layout are set on the dialog's window so it sits at the bottom, spans the
        // full width and is as tall as its content.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mTvDialogCancelOrderClose -> {
                dismiss()
            }
            R.id.mBtDialogCancelOrderCommit -> {
                submitCancelReason()
            }
        }
    }
}
