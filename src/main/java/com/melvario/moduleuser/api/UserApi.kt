/*
 * Declares the Retrofit POST calls for account and profile work: password changes, version lookup,
 * account cancellation, verification codes, phone, password and third-party logins, phone binding
 * and registration, profile reads and updates, feedback, the help list, course-code activation and
 * the coupon list. Most calls send a RequestBody built by the caller, while a few use form fields,
 * multipart parts or a path segment instead. Each method returns an unstarted Call, so nothing is
 * sent until the caller executes or enqueues it.
 */
package com.melvario.moduleuser.api

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.data.model.AuditionModel
import com.melvario.moduleuser.data.model.CouponModel
import com.melvario.moduleuser.data.model.HelpCenterModel
import com.melvario.moduleuser.data.model.UpdateModel
import com.melvario.moduleuser.data.model.UserModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Three methods target app/student/updateStuInfo. uploadStudentInfo sends one multipart file part,
 * updateStudentInfo sends form fields plus an explicit token header, and updateStudentFields sends
 * the same form fields with no header of its own. In submitFeedback, contact and content become
 * parts named by their annotations, while each entry of files carries its own part headers.
 * activateCourseCode places the code in the URL path, where Retrofit encodes it unless told
 * otherwise, and queryVersion sends type as a single form field.
 */
interface UserApi {
    /**
     * 更新密码
     */
    @POST("app/updatePassword")
    fun updatePassword(@Body body: RequestBody): Call<BaseModel>

    /**
     * 获取最新版本
     */
    @FormUrlEncoded
    @POST("app/queryEdition")
    fun queryVersion(@Field("type") type: Int): Call<UpdateModel>

    /**
     * 注销账号
     */
    @POST("app/cancellation")
    fun cancelAccount(): Call<BaseModel>

    /**
     * 发送验证码
     */
    @POST("app/sendCodeNew")
    fun sendCode(@Body body: RequestBody): Call<BaseModel>

    /**
     * 手机登录
     */
    @POST("app/phoneLogin")
    fun loginByPhone(@Body body: RequestBody): Call<UserModel>

    /**
     * 密码登录
     */
    @POST("app/passLogin")
    fun loginByPassword(@Body body: RequestBody): Call<UserModel>

    /**
     * QQ登录
     */
    @POST("app/qq/getQqUserInfo")
    fun getQqUserInfo(@Body body: RequestBody): Call<UserModel>

    /**
     * 微信登录
     */
    @POST("app/wx/getWxUserInfo")
    fun getWxUserInfo(@Body body: RequestBody): Call<UserModel>

    /**
     * 第三方登录
     */
    @POST("app/otherLogin")
    fun loginByThirdParty(@Body body: RequestBody): Call<UserModel>

    /**
     * 绑定手机
     */
    @POST("app/student/bindingPhone")
    fun bindPhone(@Body body: RequestBody): Call<BaseModel>

    /**
     * 手机注册
     */
    @POST("app/phoneRegistration")
    fun registerByPhone(@Body body: RequestBody): Call<BaseModel>

    /**
     * 重置密码
     */
    @POST("app/reset")
    fun resetPassword(@Body body: RequestBody): Call<BaseModel>

    /**
     * 获取个人信息
     */
    @POST("app/student/getStuInfo")
    fun getStudentInfo(): Call<UserModel>

    /**
     * 更新个人信息
     */
    @Multipart
    @POST("app/student/updateStuInfo")
    fun uploadStudentInfo(
        @Part file: MultipartBody.Part
    ): Call<BaseModel>

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("app/student/updateStuInfo")
    fun updateStudentInfo(
        @Header("token") token: String,
        @FieldMap maps: Map<String, String>
    ): Call<BaseModel>

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("app/student/updateStuInfo")
    fun updateStudentFields(
        @FieldMap maps: Map<String, String>
    ): Call<BaseModel>

    /**
     * 发送注册的验证码
     */
    @POST("app/sendRegistrationCodeNew")
    fun sendRegistrationCode(@Body body: RequestBody): Call<BaseModel>

    /**
     * 发送绑定手机的验证码
     */
    @POST("app/sendBindingCodeNew")
    fun sendBindingCode(@Body body: RequestBody): Call<BaseModel>

    /**
     * 提交反馈信息
     */
    @Multipart
    @POST("app/feedBack/addFeedBack")
    fun submitFeedback(
        @Part("contact") contact: RequestBody,
        @Part("content") content: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Call<BaseModel>

    /**
     * 获取帮助中心列表
     */
    @POST("app/help/list")
    fun getHelpList(): Call<HelpCenterModel>

    /**
     * 根据课程码激活课程
     */
    @POST("app/courseCode/active/{activeCode}")
    fun activateCourseCode(@Path("activeCode") activeCode: String): Call<AuditionModel>

    /**
     * 获取优惠券列表
     */
    @POST("app/coupon/myList")
    fun getCouponList(@Body body: RequestBody): Call<CouponModel>
}
