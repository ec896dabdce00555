/*
 * Collects a phone number, verification code and password through data binding and submits a
 * registration request through UserViewModel. The bound fields start as empty strings, and the
 * layout receives this activity so it can call register and requestVerifyCode. The verify button's
 * countdown is cancelled when the activity is destroyed.
 */
package com.melvario.moduleuser.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.ActivityRegisterBinding

/**
 * 注册
 */
class RegisterActivity : BaseDataBindingActivity<UserViewModel, ActivityRegisterBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        mBinding.setActivity(this)
        // Starting every field at an empty string means register rejects the form until each value
        // is filled in.
        mBinding.setPhone("")
        mBinding.setVerifyCode("")
        mBinding.setPassword("")
    }

    override fun initData() {
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory())[UserViewModel::class.java]
    }

    /**
     * 注册的入口
     */
    fun register(phoneNumber: String, verifyCode: String, password: String) {
        if (phoneNumber.isNotEmpty() && verifyCode.isNotEmpty() && password.isNotEmpty()) {
            // Every observed emission counts as success: the toast shows and the screen closes,
            // and the response itself is not inspected.
            mViewModel.register(phoneNumber, verifyCode, password).observe(this, Observer {
                toast("注册成功")
                onBackPressed()
            })
        } else {
            Snackbar.make(mBinding.root, "请输入正确的内容", Snackbar.LENGTH_SHORT).show()
        }
    }

    fun requestVerifyCode(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            Snackbar.make(mBinding.root, "请输入手机号", Snackbar.LENGTH_SHORT).show()
            return
        }
        // The request is sent before verifyButton.startCountDown() runs, and only when a phone number was
        // entered.
        mViewModel.sendRegistrationCode(phoneNumber)
        mBinding.verifyButton.startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking after the activity is gone.
        mBinding.verifyButton.cancelCountDown()
    }

}
