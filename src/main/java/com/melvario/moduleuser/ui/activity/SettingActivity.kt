/*
 * Settings screen that routes taps to password change, phone binding, feedback, logout and account
 * cancellation. Taps on the five bound views reach onClick, which either opens another activity or
 * starts a UserViewModel request observed with this activity's lifecycle. Logout and cancellation
 * both clear stored preferences, post an app-wide event and navigate to the main route with page 0
 * selected. Cancellation first asks for confirmation and leaves the rest to LogoffObserver.
 */
package com.melvario.moduleuser.ui.activity

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.UserModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置界面
 */
class SettingActivity : BaseMVVMActivity<UserViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        // Spreads the array into bindClicks' vararg parameter so each listed view routes its taps
        // to onClick.
        bindClicks(
            *arrayOf<View>(
                mTvSettingModifyPassword,
                mTvSettingBindPhone,
                mBtSettingLogout,
                mTvSettingFeedback,
                mTvSettingLogoff
            )
        )
    }

    override fun initData() {
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory())[UserViewModel::class.java]
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mTvSettingModifyPassword -> startActivity(ModifyPwdActivity::class.java) // 修改密码
            R.id.mTvSettingBindPhone -> { // 绑定手机号
                // 判断之前是否绑定过手机号了
                showLoadingDialog()
                mViewModel.getUserInfo().observe(this, Observer { userModel: UserModel ->
                    if (userModel.phone.isNullOrEmpty()) {
                        startActivity(
                            AccountBindPhoneActivity::class.java
                        )
                    } else {
                        toast("您已经绑定过手机号了")
                    }
                    dismissLoadingDialog()
                })
            }
            R.id.mBtSettingLogout -> {
                // Logout runs at once, with no confirmation and no server call, unlike
                // cancellation below.
                SPUtil.clearAll()
                LiveEventBus.get<Any>("ACTION_APP_LOGOUT").post(0)
                ARouter.getInstance().build("/moduleApp/main")
                    .withInt("select_page", 0)
                    .navigation()
            }
            R.id.mTvSettingFeedback -> startActivity(FeedbackActivity::class.java) // 意见反馈
            R.id.mTvSettingLogoff -> {
                AlertDialog.Builder(this)
                    .setTitle("注意：")
                    .setMessage("这是一个危险操作，您将丢失您的所有资料包括已购买课程！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which -> mViewModel.cancelAccount().observe(this@SettingActivity, LogoffObserver(dialog)) }
                    .create()
                    .show()
            }

        }
    }

}
