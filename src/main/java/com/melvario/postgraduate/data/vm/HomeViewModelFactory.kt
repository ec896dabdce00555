package com.melvario.postgraduate.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvario.postgraduate.repository.HomeRepository

/**
 * @description HomeViewModel工厂类，用于创建HomeViewModel实例
 */
class HomeViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * 创建HomeViewModel实例
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(HomeRepository()) as T
}
