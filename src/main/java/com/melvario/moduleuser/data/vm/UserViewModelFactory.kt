/*
 * Creates a UserViewModel with a new UserRepository on every create call, whatever class is
 * requested, through an unchecked cast.
 */
package com.melvario.moduleuser.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvario.moduleuser.repository.UserRepository

class UserViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return UserViewModel(UserRepository()) as T
    }

}
