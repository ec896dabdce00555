/*
 * Builds an AddressViewModel with a new AddressRepository on each create call and ignores
 * modelClass, so request only AddressViewModel.
 */
package com.melvario.moduleuser.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.moduleuser.repository.AddressRepository

class AddressViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AddressViewModel(mRepository = AddressRepository()) as T
    }
}
