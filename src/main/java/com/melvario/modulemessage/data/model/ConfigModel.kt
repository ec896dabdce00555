/*
 * Response of the config request; both the config object and its group id may be null.
 */
package com.melvario.modulemessage.data.model

import com.melvario.libprovider.data.model.BaseModel

data class ConfigModel(
    val config: ConfigContent?
) : BaseModel()

data class ConfigContent(
    val mei_qia_group_id: String?//美洽客服分组id
)
