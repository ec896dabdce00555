/*
 * Adds a lazily created ViewModel to BaseFragment and clears its own view cache when the view is
 * destroyed.
 */
package com.melvario.libbase.ui.fragment

import androidx.lifecycle.ViewModel

abstract class BaseMVVMFragment<T : ViewModel> : BaseFragment() {
    /**
     * The ViewModel is created on first access through createViewModel().
     */
    protected val mViewModel by lazy { createViewModel() }
    private var viewCache: HashMap<Any, Any>? = null

    protected abstract fun createViewModel(): T

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
