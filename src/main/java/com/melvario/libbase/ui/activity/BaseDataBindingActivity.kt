/*
 * A data-binding variant of the MVVM activity. It stops BaseActivity's automatic setup, inflates
 * the layout through DataBindingUtil, and then runs initView() and initData() itself.
 */
package com.melvario.libbase.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseDataBindingActivity<VM : ViewModel, DB : ViewDataBinding> : BaseMVVMActivity<VM>() {

    protected lateinit var mBinding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, so that BaseActivity neither sets the content view
        // nor calls initView before mBinding exists.
        setAutoInitDisabled(true)
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        mBinding.lifecycleOwner = this
        initView()
        initData()
    }
}
