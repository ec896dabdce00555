/*
 * Builds a NewspaperClassViewModel with a new NewspaperClassRepository on each create call; the
 * requested modelClass is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.NewspaperClassRepository

class NewspaperClassViewModelFactory :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NewspaperClassViewModel(NewspaperClassRepository()) as T
    }

}
