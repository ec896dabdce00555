/*
 * Registers a student account from a phone number and verification code, together with the
 * `otherType`, `realName`, `stuImage` and `openid` extras from the launching intent. The code
 * button calls `resendVerifyCode` and starts the countdown. Submit passes all six values to
 * `registerStudent`. When the result carries a token, it is stored with `SPUtil.setUserId` and the
 * app routes to "/moduleApp/main" with `select_page` 3.
 */
package com.melvario.moduleuser.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.UserModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import kotlinx.android.synthetic.main.activity_bind_phone.*

class BindPhoneActivity : BaseMVVMActivity<UserViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initData() {

    }

    override fun initView() {
        bindClicks(mVbBindPhone, mBtBindPhone)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mVbBindPhone -> {
                // Phone and code are read exactly as typed, without trimming.
                val phone = mEtBindPhonePhone.text.toString()
                mViewModel.resendVerifyCode(phone)
                mVbBindPhone.startCountDown()
            }
            R.id.mBtBindPhone -> {
                val phone = mEtBindPhonePhone.text.toString()
                val code = mEtBindPhoneVerifyCode.text.toString()
                // `getStringExtra` yields null for any extra the intent lacks, and that null is
                // passed on unchanged.
                mViewModel.registerStudent(phone, code, intent.getStringExtra("otherType"), intent.getStringExtra("realName"),
                        intent.getStringExtra("stuImage"), intent.getStringExtra("openid")).observe(this, TokenObserver)
            }
        }
    }

    // As a singleton `object` the observer keeps no reference to the activity, so it can only save
    // the token and navigate, not finish this screen.
    private object TokenObserver : Observer<UserModel> {
        override fun onChanged(it: UserModel) {
            // A result without a token neither saves anything nor navigates.
            if (it.token != null) {
                SPUtil.setUserId(it.token!!)
                ARouter.getInstance().build("/moduleApp/main")
                        .withInt("select_page", 3)
                        .navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVbBindPhone.cancelCountDown()
    }
}
