/*
 * Provides the SMS-code login screen, with QQ, WeChat and registration entries and the policy
 * links. sendSmsCode validates the phone, requests a code through UserViewModel.resendVerifyCode
 * and starts the verify button countdown, which onDestroy cancels. loginWithSms then exchanges the
 * phone and code for a token. Third-party logins honour the isFinish extra and fall back to
 * BindPhoneActivity. SMS login goes through the shared TokenObserver, which always routes to main
 * page 3. WeChat results arrive as an auth code on the ACTION_WX_LOGIN event bus channel.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.UserModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.ActivityLoginBinding
import com.tencent.tauth.Tencent

class LoginActivity : BaseDataBindingActivity<UserViewModel, ActivityLoginBinding>() {

    override fun getLayoutId() = R.layout.activity_login

    /**
     * 是否完成
     */
    private val isFinish by lazy {
        // Lazy because the launching intent is only available once the activity is created; an
        // absent extra means false, so logins navigate to main instead of finishing.
        intent.getBooleanExtra("isFinish", false)
    }

    override fun initView() {

        // Lets the layout's bindings call the public methods of this activity.
        mBinding.setActivity(this)

        mBinding.setPhone("")
        mBinding.setPassword("")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the Tencent SDK, so a QQ login launched from here can complete.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the verify button's countdown, so it does not keep running after the screen is
        // gone.
        mBinding.lgVerifyButton.cancelCountDown()
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun initData() {
        LiveEventBus
            .get("ACTION_WX_LOGIN", String::class.java)
            .observe(this, Observer {
                if (it == null) {
                    toast("微信登录出错啦")
                } else {
                    // Each received auth code starts a fresh loginByAuthCode request observed by
                    // wxLoginObserver. That property is declared below but is initialized when the
                    // instance is built, before initData can run.
                    mViewModel.loginByAuthCode(it).observe(this, wxLoginObserver)
                }
            })
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode(phoneNumber: String) {

        // Only a string of exactly 11 characters passes; a 10-digit entry, for example, shows the
        // toast. The protocol checkbox is not required for sending a code.
        if (phoneNumber.isEmpty() || phoneNumber.length != 11) {

            toast("请填写正确的手机号")

        } else {

            mViewModel.resendVerifyCode(phoneNumber)

            // The countdown starts as soon as the request is issued, without waiting for its
            // result.
            mBinding.lgVerifyButton.startCountDown()

        }

    }

    /**
     * 微信登录回调
     */
    private val wxLoginObserver = Observer<UserModel> { userModel ->
        if (userModel.isLogon && userModel.token != null) {
            // The token is stored on both branches; isFinish only picks between returning to the
            // caller and opening main on page 3.
            if (isFinish) {
                SPUtil.setUserId(userModel.token!!)
                finish()
            } else {
                SPUtil.setUserId(userModel.token!!)
                ARouter
                    .getInstance()
                    .build("/moduleApp/main")
                    .withInt("select_page", 3)
                    .navigation()
            }
        } else {
            // 跳转到绑定界面
            val intent = Intent(this, BindPhoneActivity::class.java)
            // The "wx" tag and the WeChat profile fields tell BindPhoneActivity which provider to
            // bind; a null wxUserInfo puts null extras.
            intent.putExtra("otherType", "wx")
            intent.putExtra("realName", userModel.wxUserInfo?.realName)
            intent.putExtra("stuImage", userModel.wxUserInfo?.stuImage)
            intent.putExtra("openid", userModel.wxUserInfo?.openid)
            startActivity(intent)
        }
    }

    /**
     * 打开政策界面
     */
    fun openPolicy() {
        ARouter
            .getInstance()
            .build("/moduleWeb/web")
            .withString("DATA_WEB_URL", "file:///android_asset/policy.html")
            .navigation()
    }

    /**
     * 打开用户协议
     */
    fun openUserProtocol() {
        ARouter
            .getInstance()
            .build("/moduleWeb/web")
            .withString("DATA_WEB_URL", "file:///android_asset/user_protocol.html")
            .navigation()
    }

    /**
     * 短信登录
     */
    fun loginWithSms(phoneNumber: String, verifyCode: String) {
        // Checked before the input checks, so an unticked box blocks login whatever the fields
        // hold.
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        if (phoneNumber.isEmpty() || verifyCode.isEmpty()) {

            toast("请填写正确的手机号或验证码")

        } else {

            // TokenObserver.instance is one object shared by every LoginActivity, and it ignores
            // isFinish.
            mViewModel.loginByPhone(phoneNumber, verifyCode).observe(this, TokenObserver.instance)

        }
    }

    /**
     * qq 登录
     */
    fun loginWithQq() {
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        showLoadingDialog()
        mViewModel.loginByQq().observe(this, Observer<Map<String, Any?>> {
            dismissLoadingDialog()
            // 0 means success and 1 a user cancel; 2 and any other code do nothing beyond closing
            // the loading dialog.
            when (it["code"]) {
                0 -> {
                    // openid and access_token are read from the nameValuePairs object inside the
                    // Gson tree of the data payload.
                    val str = Gson().toJsonTree(it["data"])
                    val openid = str.asJsonObject["nameValuePairs"].asJsonObject["openid"].asString
                    val accessToken = str.asJsonObject["nameValuePairs"].asJsonObject["access_token"].asString
                    if (openid != null && accessToken != null) {
                        // Handled like wxLoginObserver, but a result without a login sends the
                        // "qq" tag and the qqUserInfo fields to BindPhoneActivity.
                        mViewModel.loginByWeChat(openid, accessToken).observe(this, Observer<UserModel> { userModel ->
                            if (userModel.isLogon && userModel.token != null) {
                                if (isFinish) {
                                    SPUtil.setUserId(userModel.token!!)
                                    finish()
                                } else {
                                    SPUtil.setUserId(userModel.token!!)
                                    ARouter
                                        .getInstance()
                                        .build("/moduleApp/main")
                                        .withInt("select_page", 3)
                                        .navigation()
                                }
                            } else {
                                // 跳转到绑定界面
                                val intent = Intent(this, BindPhoneActivity::class.java)
                                intent.putExtra("otherType", "qq")
                                intent.putExtra("realName", userModel.qqUserInfo?.realName)
                                intent.putExtra("stuImage", userModel.qqUserInfo?.stuImage)
                                intent.putExtra("openid", userModel.qqUserInfo?.openid)
                                startActivity(intent)
                            }
                        })
                    } else {
                        toast("qq登录出错啦")
                    }
                }
                1 ->
                    toast("取消登录")
                2 -> {

                }
            }
        })
    }

    /**
     * 注册
     */
    fun goToRegister() {
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        this.startActivity(RegisterActivity::class.java)
    }

    /**
     * 微信登录
     */
    fun loginWithWeChat() {
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        // Only starts WeChat authorization; the outcome arrives through the ACTION_WX_LOGIN
        // channel observed in initData.
        mViewModel.authWeChat()
    }

    /**
     * Declared without inner, so it holds no reference to an activity and cannot read isFinish;
     * its companion object keeps the single shared instance.
     */
    private class TokenObserver : Observer<UserModel> {

        companion object {

            val instance = TokenObserver()

        }

        override fun onChanged(user: UserModel) {

            // A null token is ignored silently; otherwise the token is saved and main opens on
            // page 3.
            if (user.token != null) {

                SPUtil.setUserId(user.token!!)

                ARouter
                    .getInstance()
                    .build("/moduleApp/main")
                    .withInt("select_page", 3)
                    .navigation()

            }

        }

    }
}
