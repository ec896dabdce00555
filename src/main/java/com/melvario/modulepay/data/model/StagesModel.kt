/*
 * Groups the three installment plan details returned for a price.
 */
package com.melvario.modulepay.data.model

import com.melvario.libprovider.data.model.BaseModel

data class StagesModel(
    val pcreditThree: StagesInfoModel,
    val pcreditSix: StagesInfoModel,
    val pcreditTwelve: StagesInfoModel
) : BaseModel()
