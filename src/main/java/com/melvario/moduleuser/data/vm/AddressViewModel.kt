/*
 * Exposes the address operations of AddressRepository to the UI layer. Each method forwards its
 * arguments by name to one repository call and returns that call's LiveData unchanged, so loading,
 * caching and error handling all stay in the repository. The view model keeps no state of its own
 * beyond the repository it is built with.
 */
package com.melvario.moduleuser.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.data.model.AddressModel
import com.melvario.moduleuser.repository.AddressRepository

class AddressViewModel(private val mRepository: AddressRepository) : ViewModel() {
    fun deleteAddress(id: Int): LiveData<BaseModel> {
        return mRepository.deleteAddress(addressId = id)
    }

    fun getAddressById(id: Int): LiveData<AddressModel> {
        return mRepository.getAddress(addressId = id)
    }

    fun updateAddress(
        id: Int,
        name: String,
        phone: String,
        address: String,
        addtional: String,
        isDefault: Int
    ): LiveData<BaseModel> {
        return mRepository.updateAddress(
            addressId = id,
            name = name,
            phone = phone,
            address = address,
            addtional = addtional,
            defaultAddress = isDefault
        )
    }

    /**
     * Returns what getAddressList emits, typed as a single AddressModel; nothing here picks out a
     * default entry.
     */
    fun getDefaultAddress(): LiveData<AddressModel> {
        return mRepository.getAddressList()
    }

    fun addAddress(
        name: String,
        phone: String,
        address: String,
        addtional: String,
        isDefault: Int
    ): LiveData<BaseModel> {
        return mRepository.addAddress(
            name = name,
            phone = phone,
            address = address,
            addtional = addtional,
            defaultAddress = isDefault
        )
    }
}
