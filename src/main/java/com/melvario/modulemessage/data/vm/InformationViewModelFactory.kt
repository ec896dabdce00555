/*
 * Builds InformationViewModel around the given repository whatever modelClass asks for, so it
 * should only be used to obtain InformationViewModel.
 */
package com.melvario.modulemessage.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvario.modulemessage.source.repository.InformationRepository

@Suppress("UNCHECKED_CAST")
class InformationViewModelFactory(private val mRepository: InformationRepository) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return InformationViewModel(mRepository) as T
    }
}
