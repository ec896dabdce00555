/*
 * Exposes methods that page JavaScript can call and turns their JSON string arguments into ARouter
 * navigations to course detail, customer service and payment screens. Each call parses its own
 * input with Gson and builds one route with string, number or boolean extras, and nothing is kept
 * between calls.
 */
package com.melvario.moduleweb.bridge

import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvario.libbase.util.SPUtil

class WebJsBridge {
    @JavascriptInterface
    fun getUserToken(): String = SPUtil.getUserId() ?: ""

    @JavascriptInterface
    fun openCustomService() {
        ARouter.getInstance().build("/moduleMessage/customServiceAgent").navigation()
    }

    @JavascriptInterface
    fun openCDetail(json: String) {
        val gson = Gson()
        val jsonBody: MutableMap<*, *> = gson.fromJson(json, MutableMap::class.java)
        if (jsonBody["ctype"].toString().toDouble() == 0.0) { //单课
            ARouter.getInstance().build("/moduleCourse/courseDetail")
                    .withString("cid", jsonBody["cid"].toString())
                    .navigation()
        } else { //套餐
            ARouter.getInstance().build("/moduleCourse/coursePackDetail")
                    .withString("cid", jsonBody["cid"].toString())
                    .navigation()
        }
    }

    /**
     * 调用支付中转页面
     * **/
    @JavascriptInterface
    fun openPayOrder(inputParams: String) {
        val gson = Gson()
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        // Expects a JSON array and uses only its first object, so an empty array throws on
        // list[0].
        val list = gson.fromJson<MutableList<MutableMap<*, *>>>(inputParams, type)
        val map = list[0]
        ARouter.getInstance().build("/modulePay/payOrder")
                .withString("name", map["name"].toString())
                .withString("imgUrl", map["imgUrl"].toString())
                .withString("cid", map["cid"].toString())
                .withString("type", map["type"].toString())
                .withFloat("realPrice", map["realPrice"].toString().toFloat())
                .withBoolean("hasLecture", map["hasLecture"].toString().toDouble().toInt() == 1)
                .apply { //设置地址
                    // Address extras are added only when addressId is present and not JSON null.
                    if (map["addressId"] != null) {
                        withInt("addressId", map["addressId"].toString().toDouble().toInt())
                                .withString("addressName", map["addressName"].toString())
                                .withString("addressPhone", map["addressPhone"].toString())
                                .withString("addressAddress", map["addressAddress"].toString())
                                .withString("addressAddtional", map["addressAddtional"].toString())
                    }
                }
                .navigation();
    }
}
