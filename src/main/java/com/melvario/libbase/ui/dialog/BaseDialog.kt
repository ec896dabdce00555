/*
 * A base DialogFragment that inflates getLayoutId() as its view inside a centered, title-less,
 * transparent Dialog using the MyDialog style. Once the host activity is created it calls
 * initData() and then initViews(). Views passed to bindClicks route their taps to onClick, which
 * subclasses override.
 */
package com.melvario.libbase.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.melvario.libbase.R
import com.melvario.libbase.ext.onClick

abstract class BaseDialog : DialogFragment(),
    View.OnClickListener {
    private var viewCache: HashMap<Any, Any>? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    protected abstract fun initData()

    /**
     * 设置点击事件
     *
     * @param views  控件
     */
    protected fun bindClicks(vararg views: View) {
        views.forEach { it.onClick(this) }
    }

    override fun onClick(v: View) {}

    /**
     * The order here is initData before initViews, the reverse of BaseActivity. By this point the
     * view from onCreateView already exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initViews()
    }

    /**
     * activity!! throws if the fragment is not attached. The transparent window background lets
     * the layout draw its own background, and wrap_content keeps the window at the size of its
     * content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //创建一个恰当的对话框并且返回这个对话框
        return Dialog(activity!!, R.style.MyDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)  //点击其他部分不让其消失

            window!!.run {
                setGravity(Gravity.CENTER)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }

    /**
     * The view is not attached here (attachToRoot false). DialogFragment places it into the
     * dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 生成并返回碎片的布局
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * This is called from onDestroyView and is open for subclasses to override.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
