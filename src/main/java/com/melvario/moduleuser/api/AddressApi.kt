/*
 * Declares Retrofit POST calls for a user's address list and for reading, saving, updating and
 * deleting one address. Only the list call takes no body; the others send a RequestBody built by
 * the caller.
 */
package com.melvario.moduleuser.api

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.data.model.AddressModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AddressApi {
    @POST("app/address/list")
    fun getAddressList(): Call<AddressModel>

    @POST("app/address/update2")
    fun updateAddress(@Body body: RequestBody): Call<BaseModel>

    @POST("app/address/delete")
    fun deleteAddress(@Body body: RequestBody): Call<BaseModel>

    @POST("app/address/info")
    fun getAddress(@Body body: RequestBody): Call<AddressModel>

    @POST("app/address/save2")
    fun saveAddress(@Body body: RequestBody): Call<BaseModel>
}
