/*
 * Holds a list of order entries in content and a last flag, and extends BaseModel.
 */
package com.melvario.moduleorder.data.model

import com.melvario.libprovider.data.model.BaseModel

data class MyOrderModel(
    val orders: MyOrderModel,
    val course: MyOrderModel,
    val content: List<MyOrderContentModel>,
    val last: Boolean
) : BaseModel()
