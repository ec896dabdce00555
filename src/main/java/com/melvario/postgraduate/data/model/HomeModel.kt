/*
 * Gathers one home payload: swiperList banners, enters shortcuts, topics and advertisements, each
 * as its own model list.
 */
package com.melvario.postgraduate.data.model

import com.melvario.libprovider.data.model.BaseModel

data class HomeModel(
    val swiperList: List<BannerListModel>,
    val enters: List<HomeQuickListEntersModel>,
    val topics: List<HomeTopicModel>,
    val advertisementList: List<AdvertisementListModel>
) : BaseModel()
