package com.melvario.postgraduate.data.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melvario.postgraduate.data.model.HomeHotModel
import com.melvario.postgraduate.data.model.HomeModel
import com.melvario.postgraduate.repository.HomeRepository

/**
 * @description 首页ViewModel，管理首页及热门数据的获取
 */
class HomeViewModel(private val mRepository: HomeRepository) : ViewModel() {

    /**
     * 获取首页数据
     */
    fun getHomeData(): LiveData<HomeModel> {
        return mRepository.fetchHome()
    }

    /**
     * 分页获取热门数据
     * @param enterId 首页分类入口的 enterId
     */
    fun getHotData(enterId: Int): LiveData<HomeHotModel> {
        // The enter id is passed to the repository unchanged, with no range check in this
        // class.
        return mRepository.fetchHotPage(enterId)
    }

}
