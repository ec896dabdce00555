/*
 * A small loading dialog that uses the dialog_loading layout and has no views or data to set up.
 * Its window is sized to dp_50 on both sides, the back key is consumed, and show removes this
 * fragment from the manager before showing it again.
 */
package com.melvario.libbase.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import com.melvario.libbase.R
import com.melvario.libbase.ui.dialog.BaseDialog

class LoadingDialog : BaseDialog() {

    override fun clearViewCache() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also{
            /* 监听返回键 */
            it.setOnKeyListener(BackKeyListener)
            it.window!!.setLayout(
                resources.getDimensionPixelOffset(R.dimen.dp_50),
                resources.getDimensionPixelOffset(R.dimen.dp_50)
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this fragment first lets the same instance be shown again. Any exception,
            // for example committing after state is saved, is printed instead of thrown, and the
            // dialog is not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private object BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Returning true for KEYCODE_BACK consumes both the key-down and key-up events, so back
         * never closes the dialog. Other keys pass through.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = keyCode == KeyEvent.KEYCODE_BACK
    }
}
