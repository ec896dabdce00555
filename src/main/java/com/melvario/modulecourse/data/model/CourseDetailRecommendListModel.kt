/*
 * Course recommendation item whose constructor fields are fixed, plus a selection flag that data
 * binding can observe.
 */
package com.melvario.modulecourse.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.melvario.modulecourse.BR

data class CourseDetailRecommendListModel(
    val name: String,
    val counts: Int,
    val buys: Int,
    val price: Float,
    val realPrice: Float,
    val ctype: Int,
    val subName: String,
    val imageUrl: String,
    val cid: String
) : BaseObservable() {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore the selection.
     */
    @get:Bindable
    var selected = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
