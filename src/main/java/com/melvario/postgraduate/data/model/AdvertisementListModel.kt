/*
 * Holds one advertisement: image URL, target link and a string link type.
 */
package com.melvario.postgraduate.data.model

data class AdvertisementListModel(
    val advertisementUrl: String,
    val linkUrl: String,
    val linkType: String
)
