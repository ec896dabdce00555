/*
 * Builds the profile tab. The layout binding calls back into this fragment for its service
 * entries, order entries and account header, and each resume shows either the fetched user or an
 * empty UserModel, depending on the stored login state. Order entries require login and otherwise
 * open the login screen, while service entries open without it. Screens in other modules are
 * reached through ARouter paths, and this module's screens are started directly. The message badge
 * is created on the first user info result and shows its notice count.
 */
package com.melvario.moduleuser.ui.fragment

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ui.fragment.BaseDataBindingFragment
import com.melvario.libbase.util.SPUtil
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.UserModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.FragmentMineBinding
import com.melvario.moduleuser.ui.activity.AboutUsActivity
import com.melvario.moduleuser.ui.activity.HelpCenterActivity
import com.melvario.moduleuser.ui.activity.LoginAccountActivity
import com.melvario.moduleuser.ui.activity.MyAuditionActivity
import com.melvario.moduleuser.ui.activity.SettingActivity
import com.melvario.moduleuser.ui.activity.UserInfoActivity
import kotlinx.android.synthetic.main.fragment_mine.*
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * Mine Fragment
 */
class MineFragment : BaseDataBindingFragment<UserViewModel, FragmentMineBinding>() {


    /**
     * Created on first access, which happens only inside the user info observer; it attaches to
     * the message icon through the synthetic view reference.
     */
    private val messageBadgeViewLazy = lazy<Badge> {
        QBadgeView(activity).apply { bindTarget(mIvMineMessage) }
    }

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initData() {
        // Hands the fragment to the layout so its click bindings can call the public handlers
        // below.
        mBinding.setFragment(this)
    }

    override fun initViews() {}

    override fun createViewModel(): UserViewModel {
        // The provider keeps one UserViewModel scoped to this fragment, built through the factory.
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }


    /**
     * Codes follow the same numbering as the order entries. Code 7 appears in both handlers and
     * opens the same message list, and unknown codes do nothing.
     */
    fun onServiceItemClick(field: Int) {
        when (field) {

            // 我的消息
            7 -> ARouter.getInstance().build("/moduleMessage/messageList").navigation()

            // 关于我们
            8 -> startActivity(AboutUsActivity::class.java)

            // 帮助中心
            9 -> startActivity(HelpCenterActivity::class.java)

            // 客服
            10 -> ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation()
        }
    }

    fun onOrderItemClick(filed: Int) {
        // Login is checked before the code is read, so a logged-out user is sent to login for
        // every code, even one that matches no entry.
        if (SPUtil.isLoggedIn()) {
            // Code 6 starts the settings screen for a result with request code 273, so its outcome
            // comes back through the fragment's activity result callback.
            when (filed) {

                // 我的订单
                0 -> ARouter.getInstance().build("/moduleOrder/myOrder").navigation()

                // 我的优惠券
                1 -> ARouter.getInstance().build("/moduleUser/coupon").navigation()

                // 视频试听
                2 -> startActivity(MyAuditionActivity::class.java)

                // 我的下载
                3 -> ARouter.getInstance().build("/moduleCourse/myDownload").navigation()

                // 个人信息
                4 -> startActivity(UserInfoActivity::class.java)

                // 我的收藏
                5 -> ARouter.getInstance().build("/moduleOrder/myCollect").navigation()

                // 设置
                6 -> startActivityForResult(Intent(activity, SettingActivity::class.java), 273)

                // 我的消息
                7 -> ARouter.getInstance().build("/moduleMessage/messageList").navigation()
            }
        } else {
            startActivity(LoginAccountActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a login or logout made on another screen shows in the header
        // when the tab returns.
        if (SPUtil.isLoggedIn())
            observeUserInfo()
        else
            mBinding.setUserModel(UserModel())

    }

    private fun observeUserInfo() {
        // The fragment is the lifecycle owner, so results arrive only while it is started. Each
        // result rebinds the user and sets the badge to noticeSum.
        mViewModel.getUserInfo().observe(this, Observer {
            mBinding.setUserModel(it)
            messageBadgeView.setBadgeNumber(it.noticeSum)
        })
    }

    /**
     * Reading this forces the lazy creation above.
     */
    private val messageBadgeView: Badge get() = messageBadgeViewLazy.value

    /**
     * The header tap opens login when logged out, and the user info screen otherwise.
     */
    fun navigateToAccount() {
        if (!SPUtil.isLoggedIn()) {
            startActivity(LoginAccountActivity::class.java)
        } else {
            startActivity(UserInfoActivity::class.java)
        }
    }
}
