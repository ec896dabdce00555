/*
 * Creates MessageViewModel with a new MessageRepository on each call, whatever modelClass asks
 * for.
 */
package com.melvario.modulemessage.data.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvario.modulemessage.source.repository.MessageRepository

@Suppress("UNCHECKED_CAST")
class MessageViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessageViewModel(MessageRepository()) as T
    }
}
