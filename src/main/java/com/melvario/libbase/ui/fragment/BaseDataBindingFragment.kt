/*
 * A fragment that inflates its layout through DataBindingUtil instead of a plain inflater and
 * returns the binding root. The binding is valid from onCreateView on. BaseFragment still calls
 * initData() and initViews() afterwards.
 */
package com.melvario.libbase.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseDataBindingFragment<VM : ViewModel, DB : ViewDataBinding> : BaseMVVMFragment<VM>() {
    protected lateinit var mBinding: DB
    private var viewCache: HashMap<Any, Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is only set here, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    /**
     * The super calls reach BaseFragment's onDestroyView. Because clearViewCache is overridden,
     * every call in that chain runs this class's version, which clears only this class's own map.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
