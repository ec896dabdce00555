/*
 * Offers the account-login entry screen: password login, QQ and WeChat sign-in, and links to SMS
 * login, registration, password recovery and the policy pages. Most actions first require the
 * protocol checkbox to be ticked. Login results arrive as LiveData from UserViewModel. A returned
 * token is stored with SPUtil.setUserId, and the screen then either finishes (when launched with
 * isFinish) or routes to the main screen on page 3. Third-party logins without a usable token go
 * to BindPhoneActivity, and WeChat results reach this screen as an auth code on the
 * ACTION_WX_LOGIN event bus channel.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.melvario.moduleuser.databinding.ActivityLoginAccountBinding
import com.tencent.tauth.Tencent

/**
 * Registered with ARouter under this path, so other modules can open the screen by route rather
 * than by class.
 */
@Route(path = "/moduleUser/login")
class LoginAccountActivity : BaseDataBindingActivity<UserViewModel, ActivityLoginAccountBinding>() {

    override fun getLayoutId() = R.layout.activity_login_account

    /**
     * 是否完成
     */
    private val isFinish by lazy {
        // Lazy because the launching intent is not yet attached when property initializers run; a
        // missing extra means false, so a successful login opens main instead of returning to the
        // caller.
        intent.getBooleanExtra("isFinish", false)
    }

    /**
     * 微信登录回调
     */
    private val wxLoginObserver = Observer<UserModel> { userModel ->
        if (userModel.isLogon && userModel.token != null) {
            // Both branches save the token; the flag only chooses between returning to the caller
            // and opening main with page index 3.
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
            // bind; if wxUserInfo is null, all three profile extras are put as null.
            intent.putExtra("otherType", "wx")
            intent.putExtra("realName", userModel.wxUserInfo?.realName)
            intent.putExtra("stuImage", userModel.wxUserInfo?.stuImage)
            intent.putExtra("openid", userModel.wxUserInfo?.openid)
            startActivity(intent)
        }
    }

    override fun initView() {

        // Exposes this activity to the layout, so its click bindings can call the public methods
        // below.
        mBinding.setActivity(this)

        mBinding.setName("")
        mBinding.setPhone("")

    }
    override fun initData() {
        // Observing with this activity as owner ties the subscription to its lifecycle; a null
        // payload is treated as a failed WeChat authorization.
        LiveEventBus
            .get("ACTION_WX_LOGIN", String::class.java)
            .observe(this, Observer {
                if (it == null) {
                    toast("微信登录出错啦")
                } else {
                    // Each received auth code starts a new loginByAuthCode request and attaches
                    // the shared wxLoginObserver to its result.
                    mViewModel.loginByAuthCode(it).observe(this, wxLoginObserver)
                }
            })
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    fun openForgetPwd() {
        this.startActivity(ForgetPwdActivity::class.java)
    }

    /**
     * 点击登录事件
     */
    fun loginWithAccount(userName: String, password: String) {
        // Checked before the input checks, so an unticked box blocks login even when both fields
        // are filled.
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        if (userName.isEmpty() || password.isEmpty()) {
            toast("请输入正确的用户名密码")
        } else {
            // A result with a null token is ignored here and shows no message.
            mViewModel.loginByPassword(userName, password).observe(this, Observer<UserModel> {
                if (it.token != null) {
                    SPUtil.setUserId(it.token!!)
                    if (isFinish) {
                        finish()
                    } else {
                        ARouter
                            .getInstance()
                            .build("/moduleApp/main")
                            .withInt("select_page", 3)
                            .navigation()
                    }
                }
            })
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
     * 进入登录
     */
    fun goToLogin() {
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        this.startActivity(LoginActivity::class.java)
    }

    /**
     * qq 登录
     */
    fun loginWithQq() {
        if (!mBinding.cbLoginProtocol.isChecked) {
            toast("请先勾选同意隐私政策")
            return
        }
        // The dialog is dismissed on the first QQ result, whatever its code.
        showLoadingDialog()
        mViewModel.loginByQq().observe(this, Observer<Map<String, Any?>> {
            dismissLoadingDialog()
            // 0 is success and 1 is a user cancel; 2, like any other value, does nothing more.
            when (it["code"]) {
                0 -> {
                    // The data payload is turned into a Gson tree, and openid and access_token are
                    // read from its nameValuePairs object.
                    val str = Gson().toJsonTree(it["data"])
                    val openid = str.asJsonObject["nameValuePairs"].asJsonObject["openid"].asString
                    val accessToken = str.asJsonObject["nameValuePairs"].asJsonObject["access_token"].asString
                    if (openid != null && accessToken != null) {
                        // The QQ openid and access token go through loginByWeChat. The outcome is
                        // handled like wxLoginObserver, except that binding is tagged "qq" and
                        // uses qqUserInfo.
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
     * 进入注册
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
        // Only starts WeChat authorization; the result comes back later through the
        // ACTION_WX_LOGIN channel observed in initData.
        mViewModel.authWeChat()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Tencent SDK, which needs it to complete a QQ login
        // started from this screen.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }

}
