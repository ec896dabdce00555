/*
 * Collects the student's real name, school, exam year, specialty and qqWx contact, then submits
 * them with a token taken from the launching intent. The year field cannot be typed into; tapping
 * it opens a year-only picker that writes the chosen year back into the field. On commit all five
 * trimmed fields are required, and only a response with code 0 leads anywhere. With isFinish true
 * the screen returns result 273 to its caller. Otherwise it saves the token as the user id and
 * routes to the main screen.
 */
package com.melvario.moduleuser.ui.activity

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.melvario.libbase.ext.toast
import com.melvario.libbase.ui.activity.BaseMVVMActivity
import com.melvario.libbase.util.SPUtil
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.UpdateStuInfoModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import java.util.Calendar

@Route(path = "/moduleUser/perfectingUserInfo")
class PerfectingUserInfoActivity : BaseMVVMActivity<UserViewModel>(){

    /**
     * Closes the soft keyboard before the picker opens. When no view has focus, a null window
     * token is passed.
     */
    private fun hideKeyboard() {
        //隐藏键盘
        val v: View? = currentFocus
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.windowToken, 0)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_perfecting_user_info
    }

    override fun initData() {
    }

    override fun initView() {
        // Removing the key listener and both focus flags keeps the keyboard from appearing, so a
        // tap on the field acts as a click. bindClicks then receives both the year field and the
        // commit button.
        findViewById<EditText>(R.id.mEtPerfectionYear).apply yearView@{
            isFocusableInTouchMode = false
            keyListener = null
            isFocusable = false
            this@PerfectingUserInfoActivity.findViewById<Button>(R.id.mBtPerfectionCommit).apply {
                bindClicks(this@yearView, this)
            }
        }
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory()).get(UserViewModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.mEtPerfectionYear -> {
                hideKeyboard()
                // The listener converts the picked Date to its calendar year through Calendar and
                // writes only that year into the field.
                val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                    findViewById<EditText>(R.id.mEtPerfectionYear)
                        .setText(Calendar.getInstance().apply {
                            time = date
                        }.get(Calendar.YEAR).toString())
                })
                pvTime.setTitleText("选择考试年份")
                // Only the first flag, the year, is true, so the month, day and time columns are
                // hidden.
                pvTime.setType(booleanArrayOf(true, false, false, false, false, false))
                pvTime.build().show()
            }
            R.id.mBtPerfectionCommit -> {
                val realName = findViewById<EditText>(R.id.mEtPerfectionName).text.toString().trim()
                val school = findViewById<EditText>(R.id.mEtPerfectionSchool).text.toString().trim()
                val examTime = findViewById<EditText>(R.id.mEtPerfectionYear).text.toString().trim()
                val specialty = findViewById<EditText>(R.id.mEtPerfectionSpecialty).text.toString().trim()
                val qqWx = findViewById<EditText>(R.id.mEtPerfectionQQWx).text.toString().trim()
                if (realName.isEmpty() || examTime.isEmpty()
                        || school.isEmpty() || specialty.isEmpty() || qqWx.isEmpty()) {
                    toast("资料填写不完整")
                    return
                }
                val updateStuInfoModel = UpdateStuInfoModel().apply {
                    this.realName = realName
                    this.school = school
                    this.examTime = examTime
                    this.specialty = specialty
                    this.qqWx = qqWx
                }
                val token = intent.getStringExtra("token")
                val isFinish = intent.getBooleanExtra("isFinish", false)
                mViewModel.updateStudentInfoByToken(token, updateStuInfoModel).observe(this, {
                    // Any other code is ignored here, so the user stays on this screen with no
                    // message.
                    if (it.code == 0) {
                        if (isFinish) {
                            setResult(273)
                            finish()
                        } else {
                            //跳转到主页
                            SPUtil.setUserId(token)
                            // Opens the main screen with select_page set to 3. This activity is
                            // not finished on this path.
                            ARouter.getInstance()
                                .build("/moduleApp/main")
                                .withInt("select_page", 3)
                                .navigation()
                        }
                    }
                })
            }
        }
    }
}
