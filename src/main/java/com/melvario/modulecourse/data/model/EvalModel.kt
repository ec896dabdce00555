/*
 * Holds one page of comment entries with first and last page flags, plus a nullable nested page of
 * the same type.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class EvalModel(
    val page: EvalModel?,
    val last: Boolean,
    val first: Boolean,
    val content: List<EvalContentModel>,

) : BaseModel()
