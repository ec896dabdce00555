/*
 * Adds a ViewModel, created by the subclass, to BaseActivity.
 */
package com.melvario.libbase.ui.activity

import androidx.lifecycle.ViewModel

/**
 * Activity基类
 *
 */
abstract class BaseMVVMActivity<T : ViewModel> : BaseActivity() {
    /**
     * The ViewModel is built on first access, not when the activity is constructed.
     */
    protected val mViewModel by lazy { createViewModel() }

    protected abstract fun createViewModel(): T
}
