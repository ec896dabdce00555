/*
 * An empty ViewModel whose OpenClassRepository is only a constructor parameter.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.repository.OpenClassRepository

class OpenClassViewModel(repository: OpenClassRepository) : ViewModel() {

}
