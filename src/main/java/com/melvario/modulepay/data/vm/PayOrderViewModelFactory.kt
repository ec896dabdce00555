/*
 * Supplies a PayOrderViewModel backed by a new PayRepository for whatever ViewModel class is
 * requested, casting it to that type.
 */
package com.melvario.modulepay.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.modulepay.repository.PayRepository

class PayOrderViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return PayOrderViewModel(
            PayRepository()
        ) as T
    }
}
