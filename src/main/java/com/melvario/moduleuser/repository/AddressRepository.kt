/*
 * Wraps AddressApi calls in LiveData for callers that observe results. Each method builds a
 * request body from its arguments where needed, enqueues the call through a service from
 * RetrofitFactory, and returns a fresh MutableLiveData at once. The value arrives later, when
 * BaseCallback reaches onSuccess. No state is shared between calls, so two calls give two separate
 * LiveData objects.
 */
package com.melvario.moduleuser.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvario.libbase.data.net.RequestBodyBuilder
import com.melvario.libbase.data.net.RetrofitFactory
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.libprovider.remote.callback.BaseCallback
import com.melvario.moduleuser.api.AddressApi
import com.melvario.moduleuser.data.model.AddressModel
import retrofit2.Call
import retrofit2.Response

class AddressRepository {
    /**
     * Sends the address under the key addtional and defaultAddress as an Int, so the server field
     * names must match these strings exactly.
     */
    fun addAddress(
        name: String,
        phone: String,
        address: String,
        addtional: String,
        defaultAddress: Int
    ): LiveData<BaseModel> {
        val callLiveData = MutableLiveData<BaseModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("name", name)
        builder.addParam("phone", phone)
        builder.addParam("address", address)
        builder.addParam("addtional", addtional)
        builder.addParam("defaultAddress", defaultAddress)
        val body = builder.build()
        RetrofitFactory.getInstance().createService(AddressApi::class.java).saveAddress(body)
            .enqueue(object : BaseCallback<BaseModel>() {
                override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                    super.onSuccess(call, response)
                    // postValue works from any thread, and response.body() can be null in
                    // Retrofit, in which case null is what observers get.
                    callLiveData.postValue(response.body())
                }
            })

        // Returned before the request finishes, so an observer must be attached to see the result.
        return callLiveData
    }

    fun deleteAddress(addressId: Int): LiveData<BaseModel> {
        val callLiveData = MutableLiveData<BaseModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("addressId", addressId)
        val body = builder.build()
        RetrofitFactory.getInstance().createService(AddressApi::class.java).deleteAddress(body)
            .enqueue(object : BaseCallback<BaseModel>() {
                override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                    super.onSuccess(call, response)
                    callLiveData.postValue(response.body())
                }
            })

        return callLiveData

    }

    /**
     * Reads one address by id; the result type AddressModel is the same one the list call returns.
     */
    fun getAddress(addressId: Int): LiveData<AddressModel> {
        val callLiveData = MutableLiveData<AddressModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("addressId", addressId)
        val body = builder.build()
        RetrofitFactory.getInstance().createService(AddressApi::class.java).getAddress(body)
            .enqueue(object : BaseCallback<AddressModel>() {
                override fun onSuccess(
                    call: Call<AddressModel>,
                    response: Response<AddressModel>
                ) {
                    super.onSuccess(call, response)
                    callLiveData.postValue(response.body())
                }
            })

        return callLiveData
    }

    /**
     * The only call here with no request body.
     */
    fun getAddressList(): LiveData<AddressModel> {
        val callLiveData = MutableLiveData<AddressModel>()
        RetrofitFactory.getInstance().createService(AddressApi::class.java).getAddressList()
            .enqueue(object : BaseCallback<AddressModel>() {
                override fun onSuccess(
                    call: Call<AddressModel>,
                    response: Response<AddressModel>
                ) {
                    super.onSuccess(call, response)
                    callLiveData.postValue(response.body())
                }
            })
        return callLiveData
    }

    /**
     * Builds the same fields as addAddress plus addressId, and posts to the update endpoint
     * instead of save.
     */
    fun updateAddress(
        addressId: Int,
        name: String,
        phone: String,
        address: String,
        addtional: String,
        defaultAddress: Int
    ): LiveData<BaseModel> {
        val callLiveData = MutableLiveData<BaseModel>()
        val builder = RequestBodyBuilder()
        builder.addParam("addressId", addressId)
        builder.addParam("name", name)
        builder.addParam("phone", phone)
        builder.addParam("address", address)
        builder.addParam("addtional", addtional)
        builder.addParam("defaultAddress", defaultAddress)
        val body = builder.build()
        RetrofitFactory.getInstance().createService(AddressApi::class.java).updateAddress(body)
            .enqueue(object : BaseCallback<BaseModel>() {
                override fun onSuccess(call: Call<BaseModel>, response: Response<BaseModel>) {
                    super.onSuccess(call, response)
                    callLiveData.postValue(response.body())
                }
            })

        return callLiveData
    }
}
