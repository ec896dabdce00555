/*
 * Holds one page of course search results; last marks the final page.
 */
package com.melvario.modulecourse.data.model

import com.melvario.libprovider.data.model.BaseModel

data class SearchModel(
    val page: SearchModel?,
    val list: SearchModel?,
    val content: MutableList<SearchCourseModel>,
    val last: Boolean
): BaseModel()
