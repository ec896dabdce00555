/*
 * An empty ViewModel whose GuessLikeRepository is only a constructor parameter.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.repository.GuessLikeRepository

class GuessLikeViewModel(repository: GuessLikeRepository) : ViewModel() {

}
