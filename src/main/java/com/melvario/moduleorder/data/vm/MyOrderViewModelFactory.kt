/*
 * Builds MyOrderViewModel for ViewModelProvider with a new OrderRepository.
 */
package com.melvario.moduleorder.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.moduleorder.repository.OrderRepository

class MyOrderViewModelFactory :ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
       // Returns a MyOrderViewModel whatever modelClass asks for, cast unchecked to T.
       return MyOrderViewModel(OrderRepository()) as T
    }
}
