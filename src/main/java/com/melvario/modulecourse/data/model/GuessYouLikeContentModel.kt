/*
 * Describes one course entry with its name, image link, a price and a real price, two counts, a
 * type and a course id.
 */
package com.melvario.modulecourse.data.model

data class GuessYouLikeContentModel(
    //课程名
    val name: String,
    //课程头像链接
    val imageUrl: String,
    //价格
    val price:Float,
    val realPrice:Float,
    val buys:Int,
    val counts:Int,
    val ctype:Int,
    //课程id
    val cid:String
)
