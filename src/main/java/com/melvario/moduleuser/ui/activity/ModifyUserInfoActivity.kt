/*
 * Shows a screen for editing one piece of user info. The caller passes the title in the titleText
 * extra, and the edited text goes back under resultStr through finishWithResult.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.ActivityModifyUserInfoBinding

class ModifyUserInfoActivity : BaseDataBindingActivity<UserViewModel, ActivityModifyUserInfoBinding>() {

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_user_info
    }

    override fun initData() {
        val titleText = intent.getStringExtra("titleText")
        mBinding.headerBar.titleTextView.text = titleText

        // Drops the first two characters of the title and appends a full-width colon, so a
        // four-character title shows its last two characters and then the colon. A title shorter
        // than two characters makes substring throw.
        mBinding.setDisplayName(titleText?.substring(2) + "：")
    }

    override fun initView() {
        // Gives the layout a reference to this activity, so its bindings can call
        // finishWithResult.
        mBinding.setActivity(this)
    }

    fun finishWithResult(dataText: String) {
        val intent = Intent()
        intent.putExtra("resultStr", dataText)
        //以结果码 273 返回编辑后的内容
        setResult(273, intent)
        finish()
    }

}
