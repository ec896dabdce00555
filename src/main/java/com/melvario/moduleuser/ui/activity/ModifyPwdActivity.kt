/*
 * Lets the user reset the password with an SMS code. requestSmsCode sends a code and starts the
 * verify button countdown. submitNewPassword then sends the code and the new password through
 * UserViewModel.resetPassword. On success everything kept in SPUtil is cleared and main opens on
 * page 0; otherwise the server message is shown. The binding fields are reused: newPassword holds
 * the phone, confirmPassword the code and oldPassword the new password.
 */
package com.melvario.moduleuser.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.ActivityModifyPwdBinding

class ModifyPwdActivity : BaseDataBindingActivity<UserViewModel, ActivityModifyPwdBinding>() {

    override fun getLayoutId() = R.layout.activity_modify_pwd

    override fun initView() {

        mBinding.setActivity(this)

        // Empty starting values keep the bound fields non-null until the user types.
        mBinding.newPassword = ""
        mBinding.confirmPassword = ""
        mBinding.oldPassword = ""

    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown, so it does not outlive the screen.
        mBinding.verifyButton.cancelCountDown()
    }

    /**
     * 获取验证码
     */
    fun requestSmsCode() {

        val phone = mBinding.newPassword

        if (phone == null || phone.isEmpty()) {
            toast("手机号有问题啊")
        } else {
            mViewModel.resendVerifyCode(phone)
            mBinding.verifyButton.startCountDown()
        }


    }

    fun submitNewPassword() {

        val verifyCode = mBinding.confirmPassword
        val password = mBinding.oldPassword

        // If either field is null or empty, the request is not sent and a single toast is shown.
        if (verifyCode == null || verifyCode.isEmpty() || password == null || password.isEmpty()) {

            toast("请先填写信息")

        } else {

            mViewModel.resetPassword(verifyCode, password).observe(this, Observer<BaseModel> {
                // Code 0 is success; any other code shows the server's msg.
                if (it.code == 0) {
                    toast("修改成功")
                    // Clears everything stored through SPUtil, including the user id that the
                    // login screens save, before main opens.
                    SPUtil.clearAll()
                    // 跳转到主页-->退出登录
                    ARouter
                        .getInstance()
                        .build("/moduleApp/main")
                        .withInt("select_page", 0)
                        .navigation()
                } else {
                    toast(it.msg)
                }
            })

        }

    }

    override fun initData() {}
}
