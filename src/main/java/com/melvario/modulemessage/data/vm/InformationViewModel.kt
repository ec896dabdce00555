/*
 * Gives screens information detail, paged lists and title tabs by passing each call straight to
 * InformationRepository and returning its LiveData. It keeps no state of its own, so each call
 * returns whatever LiveData the repository hands back for callers to observe.
 */
package com.melvario.modulemessage.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvario.modulemessage.source.repository.InformationRepository
import com.melvario.modulemessage.data.model.InformationDetailModel
import com.melvario.modulemessage.data.model.InformationListModel
import com.melvario.modulemessage.data.model.InformationTitleTabListModel

class InformationViewModel(
    private val mRepository: InformationRepository
) : ViewModel() {

    fun loadDetail(id: Int): LiveData<InformationDetailModel> = mRepository.getInformationDetail(id)

    /**
     * Unlike the other loaders, this exposes the repository's mutable holder type rather than
     * read-only LiveData.
     */
    fun loadList(pageIndex: Int, id: Int): MutableLiveData<InformationListModel> =
        mRepository.getInformationList(pageIndex, id)

    fun loadTitleTabsById(id: String): LiveData<InformationTitleTabListModel> = mRepository.getTitleTabsById(id)

    fun loadTitleTabs(): LiveData<InformationTitleTabListModel> = mRepository.getTitleTabs()

}
