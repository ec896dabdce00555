/*
 * Collects feedback text, an optional phone and picked images, then submits them through the user
 * view model. A watcher shows the live character count, and picked images arrive through
 * onActivityResult into the image view. The loading dialog opened on submit is closed either by
 * the submit reply or by the app-wide bus events for failed or non-zero-code HTTP requests.
 */
package com.melvario.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseMVVMActivity<UserViewModel>() {

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initView() {
        mEtFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200; this watcher only displays the count and
                // does not stop longer input.
                mTvFeedbackCount.text = "${s?.length}/200"
            }
        })
        bindClicks(mBtFeedbackCommit)
    }

    override fun initData() {
        // These bus events close the dialog when a request fails or returns a non-zero code,
        // covering cases where the submit observer might not receive a value.
        LiveEventBus.get<Any>("ACTION_OK_HTTP_ON_FAILURE").observe(this) {
            dismissLoadingDialog()
        }
        LiveEventBus.get<Any>("ACTION_OK_HTTP_REQUEST_CODE_NOT_ZERO").observe(this) {
            dismissLoadingDialog()
        }
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Results with any other request code, or with null data such as a cancelled pick,
            // leave the selected images unchanged.
            if (requestCode == 274) {
                mFisvFeedBack.setSelectImgs(PictureSelector.obtainMultipleResult(it))
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.mBtFeedbackCommit) {
            showLoadingDialog()
            val phone = mEtFeedbackPhone.text.toString().trim()
            val content = mEtFeedback.text.toString().trim()
            val imgList = mFisvFeedBack.getSelectImgs()
            // Both branches close the dialog, but only code 0 shows the success toast and finishes
            // the screen.
            mViewModel.submitFeedback(phone, content, imgList).observe(this, {
                if (it.code == 0) {
                    dismissLoadingDialog()
                    toast("反馈成功")
                    finish()
                } else dismissLoadingDialog()
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
