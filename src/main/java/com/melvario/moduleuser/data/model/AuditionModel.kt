package com.melvario.moduleuser.data.model

import com.melvario.libprovider.data.model.BaseModel

/**
 *@description audition course data model
 */
data class AuditionModel (
    val courseName: String
): BaseModel()
