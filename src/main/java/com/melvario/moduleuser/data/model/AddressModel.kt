/*
 * Carries an address record, or a wrapper whose list or object holds records; setting address or
 * defaultAddress raises a change event so bound views refresh.
 */
package com.melvario.moduleuser.data.model

import androidx.databinding.Bindable
import com.melvario.libprovider.data.model.BaseModel
import com.melvario.moduleuser.BR

/**
 *@description AddressModel, include {name, addressId, address, phone, defaultAddress}
 */
data class AddressModel(
    val list: List<AddressModel>? = null,
    val `object`: AddressModel? = null,
    var addressId: Int = -1,
    var name: String = "",
    var phone: String = "",
    var addtional: String = ""
    ) : BaseModel(){

    /**
     * Declared in the body, so address and defaultAddress are left out of the generated equals,
     * hashCode, toString and copy.
     */
    @get:Bindable
    var address: String = ""
    set(value) {
        field = value
        // Fires on every assignment, even when the value is unchanged.
        notifyPropertyChanged(BR.address)
    }

    @get:Bindable
    var defaultAddress: Int = 0
    set(value) {
        field = value
        notifyPropertyChanged(BR.defaultAddress)
    }
}
