/*
 * Holds one swiperList entry of HomeModel; its linkType is an Int, unlike advertisements.
 */
package com.melvario.postgraduate.data.model

data class BannerListModel(
    val swiperId: Int,
    val title: String,
    val imageUrl: String,
    val linkUrl: String,
    val linkType: Int
)
