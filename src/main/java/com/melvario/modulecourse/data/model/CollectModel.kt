/*
 * Wraps a single collect id in a BaseModel subclass.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class CollectModel(val collectId: Int) : BaseModel()
