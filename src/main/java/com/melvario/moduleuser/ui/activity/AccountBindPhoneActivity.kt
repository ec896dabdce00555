/*
 * Binds a phone number to the signed-in account in two steps. The code button sends the trimmed
 * number to `sendVerifyCode` and starts the button's countdown. The submit button sends the number
 * and code to `checkVerifyCode`. A result with `code` 0 saves the number through `SPUtil`, shows a
 * toast and closes the screen.
 */
package com.melvario.moduleuser.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import kotlinx.android.synthetic.main.activity_account_bind_phones.*

class AccountBindPhoneActivity : BaseMVVMActivity<UserViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_bind_phones
    }

    override fun initData() {

    }

    override fun initView() {
        // These two views are the ones whose ids `onClick` handles.
        bindClicks(mVbAccountBindPhone, mBtAccountBindPhone)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mVbAccountBindPhone -> {
                val phone = mEtAccountBindPhonePhone.text.toString().trim()
                mViewModel.sendVerifyCode(phone)
                mVbAccountBindPhone.startCountDown()
            }
            R.id.mBtAccountBindPhone -> submitBindPhone()
        }
    }

    private fun submitBindPhone() {
        // The number is trimmed the same way as when the code was requested, so the saved number
        // matches the one the code was sent to; the code itself is not trimmed.
        val phone = mEtAccountBindPhonePhone.text.toString().trim()
        val code = mEtAccountBindPhoneVerifyCode.text.toString()
        // The returned LiveData is observed with this activity as owner, so a result that arrives
        // after destroy is not delivered; any `code` other than 0 leaves the screen open with no
        // message.
        mViewModel.checkVerifyCode(phone, code).observe(this, Observer {
            if (it.code == 0){
                SPUtil.setUserPhone(phone)
                toast("绑定成功")
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown along with the activity.
        mVbAccountBindPhone.cancelCountDown()
    }
}
