/*
 * Holds a list of course entries, a last-page flag and a non-null nested instance of the same type
 * under hotCoursePage.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class GuessYouLikeModel(
    val hotCoursePage: GuessYouLikeModel,
    val content: List<GuessYouLikeContentModel>,
    val last:Boolean
) : BaseModel()
