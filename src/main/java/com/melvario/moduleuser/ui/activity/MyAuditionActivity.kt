/*
 * Lets the user redeem an audition exchange code. A button click reads the code field and rejects
 * an empty code with a toast. Otherwise it asks UserViewModel to look the code up. Each value the
 * returned LiveData emits opens an AuditionSuccessDialog that names the course, and confirming the
 * dialog shows a success toast and closes the screen.
 */
package com.melvario.moduleuser.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.melvario.libbase.ext.onClick
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.ui.widget.dialog.AuditionSuccessDialog

class MyAuditionActivity : BaseMVVMActivity<UserViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_audition
    }

    override fun initData() {
    }

    override fun initView() {
        // Hands the activity itself to the button as its click handler, so taps arrive in onClick
        // below.
        findViewById<Button>(R.id.mBtAuditionExchange).onClick(this)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mBtAuditionExchange -> {
                val exchangeCode = findViewById<EditText>(R.id.mEtMyAudition)
                val tempCode = exchangeCode.text.toString()
                // Only an empty string is rejected. The text is not trimmed, so a code made only
                // of spaces is still sent.
                if (tempCode.isEmpty()) {
                    toast("请输入兑换码")
                    return
                }
                mViewModel.getAuditionByCode(tempCode).observe(this, {
                    val dialog = AuditionSuccessDialog()
                    dialog.setCourseName(it.courseName)
                    dialog.setOnConfirm {
                        toast("兑换成功")
                        finish()
                    }
                    dialog.show(supportFragmentManager, "")
                })
            }
        }
    }
}
