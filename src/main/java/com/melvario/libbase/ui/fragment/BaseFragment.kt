/*
 * A base fragment that inflates getLayoutId() in onCreateView. Once the host activity is created
 * it calls initData() and then initViews(). When the view is destroyed it calls clearViewCache().
 * Subclasses supply the layout, and they handle clicks by overriding onClick.
 */
package com.melvario.libbase.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), View.OnClickListener {
    private var viewCache: HashMap<Any, Any>? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    protected abstract fun initData()

    override fun onClick(v: View) {}

    /**
     * initData runs before initViews here. Both run after onCreateView, so the view already
     * exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }

    /**
     * The view is returned without being attached to container. The fragment manager adds it.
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
     * This is open, so the most-derived override runs when onDestroyView calls it.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
