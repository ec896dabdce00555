/*
 * Builds an EvalViewModel with a new EvalRepository on each create call; the requested modelClass
 * is ignored.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulecourse.data.repository.EvalRepository

class EvalViewModelFactory :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EvalViewModel(EvalRepository()) as T
    }

}
