/*
 * Fetches paged evaluations by forwarding cid, aid and page to EvalRepository and returning its
 * LiveData.
 */
package com.melvario.modulecourse.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvario.modulecourse.data.model.EvalModel
import com.melvario.modulecourse.data.repository.EvalRepository

/**
 * 评价列表数据的 ViewModel
 */
class EvalViewModel(private val repository: EvalRepository) : ViewModel() {

    /**
     * 根据课程分页获取评价
     */
    fun loadEval(cid: String, aid: Int, page: Int): LiveData<EvalModel> {
        // No range check is made on page here; the repository receives it as given.
        return repository.getEvaluations(cid, aid, page)
    }
}
