/*
 * Resets a forgotten password in two steps: the verify button starts its countdown and requests a
 * code for the typed phone, then the commit button sends phone, code and the new password twice to
 * the view model. The countdown belongs to the button view and is cancelled in onDestroy.
 */
package com.melvario.moduleuser.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import kotlinx.android.synthetic.main.activity_forget_pwd.*

class ForgetPwdActivity : BaseMVVMActivity<UserViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initData() {

    }

    override fun initView() {
        bindClicks(mVbForgetPwd, mBtForgetPwdCommit)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mVbForgetPwd -> {
                mVbForgetPwd.startCountDown() // 发送验证码前直接开启计时
                val phone = mEtForgetPwdPhone.text.toString()
                // The result of the resend request is not observed, so the countdown keeps running
                // whether or not sending succeeds.
                mViewModel.resendVerifyCode(phone)
            }
            R.id.mBtForgetPwdCommit -> {
                val phone = mEtForgetPwdPhone.text.toString()
                val verifyCode = mEtForgetPwdVerifyCode.text.toString()
                val newPassword = mEtForgetPwdNewPassword.text.toString()
                val confirmPassword = mEtForgetPwdReNewPassword.text.toString()
                // Field checks are left to the view model; a non-zero code keeps the screen open
                // and shows no message from this activity.
                mViewModel.changePassword(phone, verifyCode, newPassword, confirmPassword).observe(this, {
                    if (it.code == 0) {
                        toast("找回成功")
                        finish()
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVbForgetPwd.cancelCountDown() // 退出界面时停止验证码倒计时
    }
}
