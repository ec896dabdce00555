/*
 * Holds a hot-list item, including a nested list of its own type; convertRealPrice turns realPrice
 * into display text.
 */
package com.melvario.postgraduate.data.model

import com.melvario.libprovider.data.model.BaseModel

data class HomeHotModel (
    val list: List<HomeHotModel>,
    val name: String,
    val teacherName: String,
    val imageUrl: String,
    val price: Float,
    val realPrice: Float,
    val buys: Int,
    val cid: String,
    val ctype: Int
):BaseModel(){
    fun convertRealPrice(): String{
        // Exactly zero yields the fixed label; 12.5 yields ¥12.5.
        return if (realPrice == 0f){
            "免费"
        }else{
            "¥$realPrice"
        }
    }
}
