/*
 * Holds one entry of HomeModel.topics; unlike enters, its hotImage is non-null.
 */
package com.melvario.postgraduate.data.model

data class HomeTopicModel(
    val topicId: Int,
    val name: String,
    val icon: String,
    val linkType: String,
    val linkUrl: String,
    val hotImage: String
)
