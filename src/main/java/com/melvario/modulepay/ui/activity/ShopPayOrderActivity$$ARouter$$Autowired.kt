/*
 * Copies launch extras from a ShopPayOrderActivity's intent into its annotated fields when ARouter
 * injects it. Each field keeps its current value when the matching extra is absent.
 */
package com.melvario.modulepay.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopPayOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val substitute = `object` as ShopPayOrderActivity

        substitute.shopId2 = substitute.intent.getStringExtra("shopId") ?: substitute.shopId2
        substitute.goodsName = substitute.intent.getStringExtra("name") ?: substitute.goodsName
        substitute.realPrice = substitute.intent.getStringExtra("realPrice") ?: substitute.realPrice
        substitute.imgUrl = substitute.intent.getStringExtra("imgUrl") ?: substitute.imgUrl
        substitute.expressCost = substitute.intent.getStringExtra("expressCost") ?: substitute.expressCost
        // A missing extra keeps the default of -1, so the activity treats the address as not
        // chosen.
        substitute.addressId = substitute.intent.getIntExtra("addressId", substitute.addressId)
        substitute.addressShow = substitute.intent.getStringExtra("addressShow") ?: substitute.addressShow
    }
}
