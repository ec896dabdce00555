/*
 * Supplies the customer service group id and paged message lists, both read from
 * MessageRepository.
 */
package com.melvario.modulemessage.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.melvario.modulemessage.source.repository.MessageRepository
import com.melvario.modulemessage.data.model.MessageModel

class MessageViewModel(private val mRepository: MessageRepository) : ViewModel() {

    /**
     * 获取美洽客服group id配置
     */
    val groupId: LiveData<String>
        get() = Transformations.map(mRepository.getConfig()) {
            // The getter runs on each access, so each read calls getConfig and maps it anew; a
            // missing config yields an empty string.
            it.config?.mei_qia_group_id ?: ""
        }

    fun loadMessages(page: Int): LiveData<MessageModel> = mRepository.getMessageList(page)

}
