/*
 * Wraps the user endpoints of UserApi, covering login, registration, verification codes,
 * passwords, profile updates, feedback, coupons, help and audition lookup. Each method builds its
 * request, enqueues it asynchronously and returns a LiveData at once. Depending on the endpoint,
 * arguments travel in a RequestBodyBuilder body, a multipart form, a map or a plain argument, and
 * the service is fetched from RetrofitFactory on every call. Only the onSuccess override writes
 * the response body into the LiveData made for that call, so observers may get no value at all on
 * any other path. The three send…Code methods return nothing and ignore the reply.
 */
package com.melvario.moduleuser.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.moduleuser.api.UserApi
import com.melvario.moduleuser.data.model.AuditionModel
import com.melvario.moduleuser.data.model.CouponModel
import com.melvario.moduleuser.data.model.HelpCenterModel
import com.melvario.moduleuser.data.model.UpdateStuInfoModel
import com.melvario.moduleuser.data.model.UserModel
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * The class has no fields or constructor parameters. Every method creates its own builder, service
 * proxy and LiveData, so calls made through this class do not share state with each other.
 */
class UserRepository {
    /**
     * Submits the phone and code to bindPhone; it does not request a code.
     * It also uses the key "code", where other methods use "verificationCode".
     */
    fun bindPhone(phone: String, verifyCode: String): LiveData<BaseModel> {
        // The LiveData is returned empty, before the request finishes. Observers see a value only
        // after onSuccess posts one, and nothing here ever resets it.
        val result = MutableLiveData<BaseModel>()
        val requestBodyBuild = RequestBodyBuilder()
        requestBodyBuild.addParam("phone", phone)
        requestBodyBuild.addParam("code", verifyCode)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .bindPhone(requestBodyBuild.build())
                .enqueue(object : BaseCallback<BaseModel>() {
                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        // postValue can be called from any thread. response.body() is null for a
                        // response that is not 2xx, so observers should handle a null BaseModel if
                        // such a response reaches onSuccess.
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * Sends the credentials under the keys userName and password to loginByPassword. The resulting
     * UserModel, or null, is posted to userData.
     */
    fun login(username: String, password: String): LiveData<UserModel> {
        val userData = MutableLiveData<UserModel>()
        val requestBodyBuilder = RequestBodyBuilder()
        requestBodyBuilder.addParam("userName", username)
        requestBodyBuilder.addParam("password", password)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .loginByPassword(requestBodyBuilder.build())
                .enqueue(object :BaseCallback<UserModel>(){
                    override fun onSuccess(call: Call<UserModel>, response: Response<UserModel>) {
                        super.onSuccess(call, response)
                        userData.postValue(response.body())
                    }
                })

        return userData
    }



    /**
     * Uploads a phone number, feedback text and any number of selected images as one multipart
     * request.
     */
    fun submitFeedback(
            phone: String,
            feedback: String,
            selectImgs: List<LocalMedia>
    ): LiveData<BaseModel> {
        val result = MutableLiveData<BaseModel>()

        // Builds one part per selected image, all under the form name files. An empty selection
        // still sends the phone and feedback, just with no file parts.
        val files = mutableListOf<MultipartBody.Part>()
        for (img in selectImgs) {
            // A compressed item uploads its compressPath and an uncompressed one its original
            // path. For two items where only the first is compressed, the request carries the
            // first's compressPath and the second's path.
            val path = if (img.isCompressed) img.compressPath else img.path
            // Every image is labelled image/png whatever its real format. OkHttp reads the file
            // when the body is written, not here, so an unreadable file shows up during the
            // request rather than in this loop.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), File(path))
            // The file name is the current time in milliseconds followed by .png.
            val fileBuild = MultipartBody.Part.createFormData(
                    "files",
                    "${System.currentTimeMillis()}.png",
                    requestBody
            )
            files.add(fileBuild)
        }

        // Phone and feedback are wrapped as text/plain parts and sent alongside the image parts.
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .submitFeedback(RequestBody.create(MediaType.parse("text/plain"), phone),
                        RequestBody.create(MediaType.parse("text/plain"), feedback), files)
                .enqueue(object : BaseCallback<BaseModel>() {

                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * The code goes to activateCourseCode as a plain argument, not through a RequestBodyBuilder.
     * The returned AuditionModel, or null, is posted to result.
     */
    fun getAudition(auditionCode: String): LiveData<AuditionModel> {
        val result = MutableLiveData<AuditionModel>()
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .activateCourseCode(auditionCode)
                .enqueue(object : BaseCallback<AuditionModel>() {

                    override fun onSuccess(
                            call: Call<AuditionModel>,
                            response: Response<AuditionModel>
                    ) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })
        return result
    }

    /**
     * Both the new password and its confirmation are sent as given. No match check is made here,
     * so a mismatch is only caught if the server or the caller checks it.
     */
    fun resetPassword(
            phone: String,
            verificationCode: String,
            newPassword: String,
            conNewPassword: String
    ): LiveData<BaseModel> {
        val result = MutableLiveData<BaseModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phone)
        requestBody.addParam("verificationCode", verificationCode)
        requestBody.addParam("newPassword", newPassword)
        requestBody.addParam("conNewPassword", conNewPassword)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .resetPassword(requestBody.build())
                .enqueue(object : BaseCallback<BaseModel>() {

                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * status and page are added as Int params, for example status 1 and page 2. Each page is a
     * separate request with its own LiveData, so a paging caller must merge the pages itself.
     */
    fun getCoupons(status: Int, page: Int): LiveData<CouponModel> {
        val result = MutableLiveData<CouponModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("status", status)
        requestBody.addParam("page", page)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .getCouponList(requestBody.build())
                .enqueue(object : BaseCallback<CouponModel>() {
                    override fun onSuccess(
                            call: Call<CouponModel>,
                            response: Response<CouponModel>
                    ) {
                        super.onSuccess(call, response)
                        // Unlike most methods here, this one uses setValue, which must run on the
                        // main thread. It holds only while Retrofit delivers callbacks there,
                        // which is its Android default; postValue would not depend on that.
                        result.value = response.body()
                    }
                })

        return result
    }

    /**
     * Takes no arguments and sends no request body.
     */
    fun getHelpCenter(): LiveData<HelpCenterModel> {
        val helpCenter = MutableLiveData<HelpCenterModel>()

        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .getHelpList()
                .enqueue(object : BaseCallback<HelpCenterModel>() {

                    override fun onSuccess(
                            call: Call<HelpCenterModel>,
                            response: Response<HelpCenterModel>
                    ) {
                        super.onSuccess(call, response)
                        helpCenter.postValue(response.body())
                    }
                })
        return helpCenter
    }

    /**
     * openId is sent under the lowercase key openid and accessToken under accessToken, both to
     * getQqUserInfo. The UserModel from that endpoint is treated as the login result.
     */
    fun loginWithThirdParty(openId: String, accessToken: String): LiveData<UserModel> {
        val result = MutableLiveData<UserModel>()

        val requestBody = RequestBodyBuilder()
        requestBody.addParam("openid", openId)
        requestBody.addParam("accessToken", accessToken)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .getQqUserInfo(requestBody.build())
                .enqueue(object : BaseCallback<UserModel>() {
                    override fun onSuccess(call: Call<UserModel>, response: Response<UserModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })
        return result
    }

    /**
     * No user id or token is passed from this method. It calls getStudentInfo and posts the
     * UserModel, or null.
     */
    fun getUserInfo(): LiveData<UserModel> {
        val result = MutableLiveData<UserModel>()
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .getStudentInfo()
                .enqueue(object : BaseCallback<UserModel>() {
                    override fun onSuccess(call: Call<UserModel>, response: Response<UserModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * The single code is sent under the key code to getWxUserInfo, and the returned UserModel is
     * posted.
     */
    fun loginWithCode(code: String): LiveData<UserModel> {
        val result = MutableLiveData<UserModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("code", code)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .getWxUserInfo(requestBody.build())
                .enqueue(object : BaseCallback<UserModel>() {
                    override fun onSuccess(call: Call<UserModel>, response: Response<UserModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * Calls cancelAccount.
     */
    fun cancelAccount(): LiveData<BaseModel> {
        // Takes no arguments, so the posted BaseModel, or its absence, is the only sign of the
        // outcome the caller gets.
        val result = MutableLiveData<BaseModel>()
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .cancelAccount()
                .enqueue(object : BaseCallback<BaseModel>() {
                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * All six values go into one body, and the keys match the parameter names except verifyCode,
     * which is sent as verificationCode. Unlike registerByPhone, this posts a UserModel.
     */
    fun registerThirdParty(
            phone: String,
            verifyCode: String,
            otherType: String,
            realName: String,
            stuImage: String,
            openid: String
    ): LiveData<UserModel> {
        val result = MutableLiveData<UserModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phone)
        requestBody.addParam("verificationCode", verifyCode)
        requestBody.addParam("otherType", otherType)
        requestBody.addParam("realName", realName)
        requestBody.addParam("stuImage", stuImage)
        requestBody.addParam("openid", openid)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .loginByThirdParty(requestBody.build())
                .enqueue(object : BaseCallback<UserModel>() {
                    override fun onSuccess(call: Call<UserModel>, response: Response<UserModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * Uses the same phone param as bindPhone but sends the code as verificationCode, and it
     * expects a UserModel rather than a BaseModel.
     */
    fun loginByPhone(phone: String, verifyCode: String): LiveData<UserModel> {
        val result = MutableLiveData<UserModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phone)
        requestBody.addParam("verificationCode", verifyCode)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .loginByPhone(requestBody.build())
                .enqueue(object : BaseCallback<UserModel>() {
                    override fun onSuccess(call: Call<UserModel>, response: Response<UserModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })
        return result
    }

    /**
     * Sends phone, verificationCode and password. The result is a BaseModel, not a UserModel, so a
     * caller that needs the user must log in separately.
     */
    fun registerByPhone(
            phoneNumber: String,
            verifyCode: String,
            password: String
    ): LiveData<BaseModel> {
        val result = MutableLiveData<BaseModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phoneNumber)
        requestBody.addParam("verificationCode", verifyCode)
        requestBody.addParam("password", password)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .registerByPhone(requestBody.build())
                .enqueue(object : BaseCallback<BaseModel>() {

                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        // setValue again, so this too depends on the callback arriving on the main
                        // thread.
                        result.value = response.body()
                    }
                })

        return result
    }

    /**
     * This is fire-and-forget. The empty anonymous BaseCallback leaves the reply to BaseCallback's
     * own handling, and the caller gets neither a return value nor a LiveData.
     */
    fun sendBindingCode(phone: String) {
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phone)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .sendBindingCode(requestBody.build())
                .enqueue(object : BaseCallback<BaseModel>() {})
    }

    /**
     * Same pattern as sendBindingCode, but it targets sendRegistrationCode. Its outcome cannot be
     * observed from the caller.
     */
    fun sendRegistrationCode(phoneNumber: String) {
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phoneNumber)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .sendRegistrationCode(requestBody.build())
                .enqueue(object : BaseCallback<BaseModel>() {})
    }

    /**
     * Same pattern again, aimed at sendCode, with only the phone in the body.
     */
    fun sendCode(phone: String) {
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("phone", phone)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .sendCode(requestBody.build())
                .enqueue(object : BaseCallback<BaseModel>() {})
    }

    /**
     * Sends only the code and the new password, with no phone or old password. The server must
     * identify the account from something not passed in here.
     */
    fun changePassword(verifyCode: String, password: String): LiveData<BaseModel> {
        val result = MutableLiveData<BaseModel>()
        val requestBody = RequestBodyBuilder()
        requestBody.addParam("verificationCode", verifyCode)
        requestBody.addParam("password", password)
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .updatePassword(requestBody.build())
                .enqueue(object : BaseCallback<BaseModel>() {

                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }

    /**
     * Chooses between an image upload and a field update based on filePath. Exactly one request is
     * made per call.
     */
    fun updateStudentInfo(updateStuModel: UpdateStuInfoModel): LiveData<BaseModel> {
        val result = MutableLiveData<BaseModel>()

        // With a file path only the image is uploaded; otherwise the plain fields are sent
        if (updateStuModel.filePath != null) {
            // The local file at filePath is labelled image/png. The other fields of updateStuModel
            // are not included in this branch.
            val requestBody =
                    RequestBody.create(MediaType.parse("image/png"), File(updateStuModel.filePath!!))
            // The form name here is file, singular, unlike the files name used by submitFeedback.
            val part = MultipartBody.Part.createFormData(
                    "file",
                    "${System.currentTimeMillis()}.png",
                    requestBody
            )
            val userApi = RetrofitFactory.getInstance().createService(UserApi::class.java)
            userApi.uploadStudentInfo(part)
                    .enqueue(object : BaseCallback<BaseModel>() {

                        override fun onSuccess(
                                call: Call<BaseModel>,
                                response: Response<BaseModel>
                        ) {
                            super.onSuccess(call, response)
                            result.postValue(response.body())
                        }
                    })
        } else {
            // toMap() supplies the fields, so UpdateStuInfoModel decides which keys are sent and
            // how empty values are handled.
            RetrofitFactory.getInstance().createService(UserApi::class.java)
                    .updateStudentFields(updateStuModel.toMap())
                    .enqueue(object : BaseCallback<BaseModel>() {

                        override fun onSuccess(
                                call: Call<BaseModel>,
                                response: Response<BaseModel>
                        ) {
                            super.onSuccess(call, response)
                            result.postValue(response.body())
                        }
                    })
        }

        // Both branches post into the same result, so observers cannot tell from the value alone
        // which kind of update ran.
        return result

    }

    /**
     * Sends the same toMap() fields as the else branch of updateStudentInfo, but passes the token
     * explicitly to updateStudentInfo. It never uploads an image, even when filePath is set.
     */
    fun updateStudentInfoWithToken(
            token: String,
            updateStuModel: UpdateStuInfoModel
    ): LiveData<BaseModel> {
        val result = MutableLiveData<BaseModel>()
        RetrofitFactory.getInstance().createService(UserApi::class.java)
                .updateStudentInfo(token, updateStuModel.toMap())
                .enqueue(object : BaseCallback<BaseModel>() {

                    override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                        super.onSuccess(call, response)
                        result.postValue(response.body())
                    }
                })

        return result
    }


}
