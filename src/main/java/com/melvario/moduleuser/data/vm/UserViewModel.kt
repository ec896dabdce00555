/*
 * Gathers the user module's account flows for the UI: coupons, help center, password and phone
 * login, third-party login, registration, profile updates, feedback and trial lessons. Most
 * methods forward named arguments to one UserRepository call and return its LiveData as is, while
 * the send-code methods return nothing. The QQ and WeChat login methods call the vendor SDKs
 * directly, using the activity that AppManager reports as current, so they must run while an
 * activity is in front. QQ login results come back through a fresh LiveData that AuthListener
 * fills.
 */
package com.melvario.moduleuser.data.vm

import android.util.ArrayMap
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.luck.picture.lib.entity.LocalMedia
import com.melvario.libbase.common.AppManager
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.data.model.AuditionModel
import com.melvario.moduleuser.data.model.CouponModel
import com.melvario.moduleuser.data.model.HelpCenterModel
import com.melvario.moduleuser.data.model.UpdateStuInfoModel
import com.melvario.moduleuser.data.model.UserModel
import com.melvario.moduleuser.repository.UserRepository
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class UserViewModel(private val mRepository: UserRepository) : ViewModel() {
    fun getCoupon(status: Int, page: Int): LiveData<CouponModel> {
        return mRepository.getCoupons(status = status, page = page)
    }

    fun getHelpCenter(): LiveData<HelpCenterModel> {
        return mRepository.getHelpCenter()
    }

    fun loginByWeChat(openId :String, accessToken :String): LiveData<UserModel> {
        return mRepository.loginWithThirdParty(openId = openId, accessToken = accessToken)
    }

    fun getUserInfo(): LiveData<UserModel> {
        return mRepository.getUserInfo()
    }

    fun loginByAuthCode(code: String): LiveData<UserModel> {
        return mRepository.loginWithCode(code = code)
    }

    fun cancelAccount(): LiveData<BaseModel> {
        return mRepository.cancelAccount()
    }

    fun registerStudent(
        phone: String,
        verifyCode: String,
        otherType: String,
        realName: String,
        stuImage: String,
        openid: String
    ): LiveData<UserModel> {
        // Arguments are passed by position, so their order must match registerThirdParty's
        // parameter order exactly.
        return mRepository.registerThirdParty(
            phone,
            verifyCode,
            otherType,
            realName,
            stuImage,
            openid
        )
    }

    fun loginByPhone(phone: String, verifyCode: String): LiveData<UserModel> {
        return mRepository.loginByPhone(
            phone = phone,
            verifyCode = verifyCode
        )
    }

    fun resetPassword(verifyCode: String, password: String): LiveData<BaseModel> {
        // Forwards to the repository's changePassword with only the code and the new password; no
        // phone number is sent.
        return mRepository.changePassword(
            verifyCode = verifyCode,
            password = password
        )
    }

    fun loginByQq(): LiveData<Map<String, Any?>> {
        // A new LiveData and ArrayMap are made for each call, so every login attempt gets its own
        // result that earlier attempts cannot overwrite.
        val data = MutableLiveData<Map<String, Any?>>()
        val authListener = AuthListener(map = ArrayMap(), data = data)
        // createInstance gets the application context, while login gets the current activity
        // itself; both are read from AppManager at call time.
        Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            AppManager.getInstance().currentActivity().getApplicationContext()
        ).login(
            AppManager.getInstance().currentActivity(),
            "all",
            authListener
        )
        return data
    }

    // "code": 0 = completed, 1 = cancelled, 2 = error
    private class AuthListener(
        private val map: ArrayMap<String, Any?>,
        private val data: MutableLiveData<Map<String, Any?>>
    ) : IUiListener {
        /**
         * Each callback writes its status into the shared map and then publishes it through
         * setValue, which LiveData only accepts on the main thread; a cancel adds no data entry.
         */
        override fun onCancel() {
            map["code"] = 1
            data.value = map
        }

        override fun onComplete(response: Any?) {
            map["code"] = 0
            // The raw SDK response is stored untyped, so observers must cast it themselves.
            map["data"] = response
            data.value = map
        }

        override fun onError(error: UiError?) {
            map["code"] = 2
            map["data"] = error
            data.value = map
        }

    }
    //登录
    fun loginByPassword(username: String, password: String): LiveData<UserModel> {
        return mRepository.login(username = username, password = password)
    }

    /**
     * Returns nothing, so callers get no confirmation that the binding code was sent.
     */
    fun sendVerifyCode(phone: String) {
        mRepository.sendBindingCode(phone = phone)
    }

    fun sendRegistrationCode(phoneNumber: String) {
        mRepository.sendRegistrationCode(phoneNumber = phoneNumber)
    }

    //注册
    fun register(phoneNumber: String, verifyCode: String, password: String): LiveData<BaseModel> {
        return mRepository.registerByPhone(
            phoneNumber = phoneNumber,
            verifyCode = verifyCode,
            password = password
        )
    }

    //个人信息
    fun updateStudentInfo(updateStuModel: UpdateStuInfoModel): LiveData<BaseModel> {
        return mRepository.updateStudentInfo(updateStuModel = updateStuModel)
    }

    /**
     * Requests the code from sendCode, not the binding code sent by sendVerifyCode.
     */
    fun resendVerifyCode(phone: String) {
        mRepository.sendCode(phone = phone)
    }

    fun updateStudentInfoByToken(
        token: String,
        updateStuModel: UpdateStuInfoModel
    ): LiveData<BaseModel> {
        // The token comes from the caller rather than from this view model, which holds none.
        return mRepository.updateStudentInfoWithToken(token = token, updateStuModel = updateStuModel)
    }

    fun authWeChat() {
        val iwxapi = WXAPIFactory.createWXAPI(
            AppManager.getInstance().currentActivity().getApplicationContext(),
            "YOUR_WECHAT_APP_ID",
            true
        )
        // Without the WeChat app no request is sent; a short toast is shown and the method
        // returns.
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(
                AppManager.getInstance().currentActivity().getApplicationContext(),
                "需要先安装微信",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The app is registered with the API before sendReq, and the authorization result does not
        // come back through this method.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        iwxapi.sendReq(req)
    }

    //问题反馈
    fun submitFeedback(
        phone: String,
        feedback: String,
        selectImgs: List<LocalMedia>
    ): LiveData<BaseModel> {
        return mRepository.submitFeedback(phone = phone, feedback = feedback, selectImgs = selectImgs)
    }

    //试听
    fun getAuditionByCode(auditionCode: String): LiveData<AuditionModel> {
        return mRepository.getAudition(auditionCode = auditionCode)
    }

    fun checkVerifyCode(phone: String, verifyCode: String): LiveData<BaseModel> {
        // Delegates to bindPhone, so the check is made by the phone-binding request.
        return mRepository.bindPhone(phone = phone, verifyCode = verifyCode)
    }

    fun changePassword(
        phone: String,
        verificationCode: String,
        newPassword: String,
        conNewPassword: String
    ): LiveData<BaseModel> {
        // Forwards to the repository's resetPassword with both copies of the new password; they
        // are not compared here.
        return mRepository.resetPassword(
            phone = phone,
            verificationCode = verificationCode,
            newPassword = newPassword,
            conNewPassword = conNewPassword
        )
    }
}
