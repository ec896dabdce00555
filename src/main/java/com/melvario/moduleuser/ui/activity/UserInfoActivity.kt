/*
 * Shows the signed-in student's profile and lets each field be edited. initData fetches the user
 * info and binds it, and every update response calls initData again, so the screen reloads from
 * the server. Text fields open ModifyUserInfoActivity with a title and a request code, and
 * onActivityResult maps the returned resultStr back to a field by that code. The exam year comes
 * from an in-place year picker and the avatar from PictureSelector, and both end in the same
 * updateStudentInfo call.
 */
package com.melvario.moduleuser.ui.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.melvario.libbase.ext.startActivity
import com.melvario.libbase.ui.activity.BaseDataBindingActivity
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.UpdateStuInfoModel
import com.melvario.moduleuser.data.model.UserModel
import com.melvario.moduleuser.data.vm.UserViewModel
import com.melvario.moduleuser.data.vm.UserViewModelFactory
import com.melvario.moduleuser.databinding.ActivityUserInfoBinding
import com.melvario.moduleuser.engine.PictureEngineHolder
import kotlinx.android.synthetic.main.activity_user_info.*
import java.util.Calendar

class UserInfoActivity : BaseDataBindingActivity<UserViewModel, ActivityUserInfoBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info;
    }

    override fun initData() {
        mViewModel.getUserInfo().observe(this,
            Observer<UserModel> {mBinding.setUserModel(it)})
    }

    override fun initView() {
        mBinding.setActivity(this)
        bindClicks(
            *arrayOf<View>(
                mFlUserInfoName,
                mFlUserInfoHead,
                mFlUserInfoPhone,
                mFlUserInfoYear,
                mFlUserInfoSchool,
                mFlUserInfoMajor,
                mFlUserInfoQqWx
            )
        )
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProviders.of(this, UserViewModelFactory())[UserViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a null Intent stops processing here; the result code plays no part.
        if (data == null) return
        // 选择头像的返回
        if (requestCode == 274) {
            val results: List<LocalMedia> =
                PictureSelector.obtainMultipleResult(data)
            // 开启了压缩时取压缩后的路径，否则取原图路径
            val media = results[0]
            val path = if (media.isCompressed) {
                media.compressPath
            } else {
                media.path
            }
            // Builds the update with only filePath given, leaving the other parameters at their
            // defaults.
            mViewModel.updateStudentInfo(UpdateStuInfoModel(filePath = path))
                .observe(this, Observer {
                    initData()
                })
            // Returning here keeps the avatar result out of the text-field mapping below.
            return
        }
        // Maps each request code set in onClick to the one field it edits; for example, 276 from
        // the major row puts the returned resultStr into specialty.
        val model: UpdateStuInfoModel = when (requestCode) {
            273 -> UpdateStuInfoModel(realName = data.getStringExtra("resultStr"))
            275 -> UpdateStuInfoModel(school = data.getStringExtra("resultStr"))
            276 -> UpdateStuInfoModel(specialty = data.getStringExtra("resultStr"))
            277 -> UpdateStuInfoModel(qqWx = data.getStringExtra("resultStr"))
            else -> UpdateStuInfoModel()
        }
        // Any other request code still sends an update built with no arguments, then reloads.
        mViewModel.updateStudentInfo(model).observe(this,
            Observer<BaseModel> {
                initData()
            })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Each text row passes its own title and a distinct request code, so onActivityResult
            // can tell which field came back.
            R.id.mFlUserInfoName -> {
                val intent = Intent(this, ModifyUserInfoActivity::class.java)
                intent.putExtra("titleText", "修改姓名")
                startActivityForResult(intent, 273)
            }
            R.id.mFlUserInfoSchool -> {
                val intent = Intent(this, ModifyUserInfoActivity::class.java)
                intent.putExtra("titleText", "修改院校")
                startActivityForResult(intent, 275)
            }
            R.id.mFlUserInfoMajor -> {
                val intent = Intent(this, ModifyUserInfoActivity::class.java)
                intent.putExtra("titleText", "修改专业")
                startActivityForResult(intent, 276)
            }
            R.id.mFlUserInfoQqWx -> {
                val intent = Intent(this, ModifyUserInfoActivity::class.java)
                intent.putExtra("titleText", "修改QQ或微信")
                startActivityForResult(intent, 277)
            }
            R.id.mFlUserInfoYear -> {
                // The picked Date is loaded into a Calendar, and only its YEAR field, turned into
                // a string, is sent as examTime.
                val pv = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = date.time
                    mViewModel.updateStudentInfo(
                        UpdateStuInfoModel(examTime = calendar.get(Calendar.YEAR).toString())
                    ).observe(
                        this,
                        Observer<BaseModel> {
                            initData()
                        }
                    )
                })
                pv.setTitleText("选择考试年份")
                // Only the first flag is true, so the picker shows just the year column.
                pv.setType(booleanArrayOf(true, false, false, false, false, false))
                pv.build().show()
            }
            R.id.mFlUserInfoHead -> {
                // Opens a single-image gallery with camera capture and compression turned on; the
                // chosen media comes back in onActivityResult under 274.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureEngineHolder.createEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCompress(true)
                    .isCamera(true)
                    .forResult(274)
            }
        }
    }

    /**
     * 收货地址
     */
    fun openAddressPage() {
        startActivity(MyAddressActivity::class.java)
    }

}
